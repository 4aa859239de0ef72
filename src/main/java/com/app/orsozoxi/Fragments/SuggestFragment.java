/*
 * Shows a form with subject and message fields and, on the send button, hands them to the e-mail
 * app the user picks from the system chooser; the fragment sends nothing itself and checks no
 * input, so empty fields go out as empty strings.
 */
package com.app.orsozoxi.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.orsozoxi.R;

/**
 * The radio's suggestions tab: a subject and a message sent by e-mail to the radio's suggestions
 * address, as Radiooptions does through SendEmailActivity.
 */
public class SuggestFragment extends Fragment {
    static final String EMAIL = "mail@app.example";

    public SuggestFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_suggest, container, false);
        rootView.findViewById(R.id.buttonSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL});
                email.putExtra(Intent.EXTRA_SUBJECT, ((EditText) rootView.findViewById(R.id.editTextSubject)).getText().toString());
                email.putExtra(Intent.EXTRA_TEXT, ((EditText) rootView.findViewById(R.id.editTextMessage)).getText().toString());
                // The message/rfc822 type limits the chooser to apps that handle e-mail; the
                // chooser title is the tab's own label string.
                email.setType("message/rfc822");
                startActivity(Intent.createChooser(email, getString(R.string.tab_suggest)));
            }
        });
        return rootView;
    }
}
