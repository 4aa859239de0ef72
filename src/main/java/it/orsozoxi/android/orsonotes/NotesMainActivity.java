/*
 * Switches one screen between a list panel and an editor panel over a single SQLite table, notes.
 * showList reloads the ids and titles, newest first, and shows the list. openEditor fills the
 * editor from a stored row, or leaves it blank for -1. save inserts or updates the row, and delete
 * removes it; both then return to the list. The ids list maps a tapped position to its row, and
 * editingId tells save and delete which row the editor holds.
 */
package it.orsozoxi.android.orsonotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.orsozoxi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes book: lists the user's notes (newest first), writes a new one, opens one to change it
 * and deletes it. Notes are kept in a database on the device.
 */
public class NotesMainActivity extends AppCompatActivity {
    private NotesDb db;
    private View listPanel, editPanel;
    private EditText titleEdit, textEdit;
    private ListView list;
    /**
     * Row ids in the same order as the adapter's titles, rebuilt by each showList call, so
     * position i maps to ids.get(i).
     */
    private final List<Long> ids = new ArrayList<>();
    /** Id of the note in the editor, -1 for a new one. */
    private long editingId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes_main);
        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.notes_book);
        db = new NotesDb(this);
        listPanel = findViewById(R.id.notes_list_panel);
        editPanel = findViewById(R.id.notes_edit_panel);
        titleEdit = findViewById(R.id.notes_title);
        textEdit = findViewById(R.id.notes_text);
        list = findViewById(R.id.notes_list);
        list.setEmptyView(findViewById(R.id.notes_empty));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid in ids only because showList fills ids and the adapter
                // from the same cursor pass.
                openEditor(ids.get(position));
            }
        });
        findViewById(R.id.notes_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor(-1);
            }
        });
        findViewById(R.id.notes_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.notes_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a new note (-1) no row is deleted and the editor just closes; openEditor
                // hides the button in that case anyway.
                if (editingId >= 0)
                    db.getWritableDatabase().delete("notes", "_id = ?", new String[]{String.valueOf(editingId)});
                showList();
            }
        });
        showList();
    }

    private void showList() {
        ids.clear();
        List<String> titles = new ArrayList<>();
        // Orders notes by their last save time, and equal times by the higher id, so a note just
        // saved comes first.
        Cursor c = db.getReadableDatabase().query("notes", new String[]{"_id", "title"},
                null, null, null, null, "updated DESC, _id DESC");
        while (c.moveToNext()) {
            ids.add(c.getLong(0));
            titles.add(c.getString(1));
        }
        // Closed right after copying, since only the two lists are kept.
        c.close();
        // Builds a new adapter each time; the empty view set in onCreate shows when titles is
        // empty.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.notes_row, titles));
        editPanel.setVisibility(View.GONE);
        listPanel.setVisibility(View.VISIBLE);
    }

    private void openEditor(long id) {
        editingId = id;
        String title = "", text = "";
        // Only a stored id is queried. An id with no row, e.g. one already deleted, leaves both
        // fields blank.
        if (id >= 0) {
            Cursor c = db.getReadableDatabase().query("notes", new String[]{"title", "content"},
                    "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
            if (c.moveToFirst()) {
                title = c.getString(0);
                text = c.getString(1);
            }
            c.close();
        }
        titleEdit.setText(title);
        textEdit.setText(text);
        // Delete is offered only for a note that is already stored.
        findViewById(R.id.notes_delete).setVisibility(id >= 0 ? View.VISIBLE : View.GONE);
        listPanel.setVisibility(View.GONE);
        editPanel.setVisibility(View.VISIBLE);
    }

    /** Saves the editor's note; one with neither title nor text is not kept. */
    private void save() {
        String title = titleEdit.getText().toString().trim();
        String text = textEdit.getText().toString();
        // Text made only of whitespace counts as empty, but the text is stored untrimmed.
        if (title.isEmpty() && text.trim().isEmpty()) {
            showList();
            return;
        }
        // An untitled note takes the first line of its trimmed text, e.g. "  Buy bread\nmilk" gets
        // the title "Buy bread".
        if (title.isEmpty())
            title = text.trim().split("\n", 2)[0];
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("content", text);
        // This millisecond time drives the list order, so an edited note moves to the top.
        values.put("updated", System.currentTimeMillis());
        // editingId chooses between updating the open row and inserting a new one. After an
        // insert, showList closes the editor.
        if (editingId >= 0)
            db.getWritableDatabase().update("notes", values, "_id = ?", new String[]{String.valueOf(editingId)});
        else
            db.getWritableDatabase().insert("notes", null, values);
        Toast.makeText(this, R.string.notes_saved, Toast.LENGTH_SHORT).show();
        showList();
    }

    @Override
    public void onBackPressed() {
        // Back closes the editor without saving and returns to the reloaded list.
        if (editPanel.getVisibility() == View.VISIBLE)
            showList();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper's open database connections before the activity goes away.
        db.close();
        super.onDestroy();
    }

    private static class NotesDb extends SQLiteOpenHelper {
        NotesDb(Context context) {
            // Schema version 1; the table is created by onCreate the first time the database is
            // opened.
            super(context, "orsonotes.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // updated holds the time written by save. AUTOINCREMENT keeps ids of deleted notes
            // from being reused.
            db.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, updated INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
