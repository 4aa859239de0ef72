/*
 * Base for the app's screens: on creation it keeps the screen on and passes "en" to
 * app.updateLanguage.
 */
package com.app.orsozoxi;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        app.updateLanguage(BaseActivity.this , "en");
    }
}
