/*
 * Shows Bible verse search results for a keyword passed in the launching intent and lets the user
 * search again. onCreate sets up the background and side drawer, then after a short delay wires
 * the list and search button and calls getResult. getResult normalizes the keyword with
 * ArabicNormalizer and queries the encrypted database on an IO thread, using the intent's category
 * extra to pick the query. It then fills searchResultBeans on the main thread. That list is shared
 * by the list adapter and the item click handler, which opens a dialog to copy the verse or jump
 * to it in MainActivity_Bible. A new search or onDestroy disposes the search subscription still
 * held in searchDisposable.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.Result_BibleAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.BibleDataBase.BibleDataBase;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class SearchResultActivity extends BaseActivity {
    private ListView listView;
    private Context ctx;
    ArrayAdapter<String> adapterglav;
    private TextView mResultNumTextView;
    TextView gcmMessageView;
    String[] books;
    List<Bible> legendList;
    int pos = 0;
    int chaptersnumbers;
    /**
     * Backing list for bibleAdapter and the click handler, so a row position is also an index
     * here. getResult clears and refills it in place and never replaces it.
     */
    private ArrayList<BibleDataBase> searchResultBeans = new ArrayList<>();
    AdapterView.AdapterContextMenuInfo info;
    Result_BibleAdapter bibleAdapter;
    Dictionary<Integer, String> integerStringDictionary;
    HashMap<String, ArrayList<String>> levelsMap;
    ArrayList<String> levels;
    /**
     * Text of the verse last tapped, rebuilt on each item click and read by the dialog's copy
     * button.
     */
    private String message = "";
    /**
     * Subscription of the search in progress, kept so a newer search or onDestroy can cancel it.
     */
    private Disposable searchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_search);

        // Loads the saved white-background preference. When it is missing or off, the drawable
        // background is used. When it is on, the window background is left alone and the result
        // count text is made black.
        WhiteBackgroundActivition whiteBackgroundActivition = (WhiteBackgroundActivition) new SavePrefs<>(this, WhiteBackgroundActivition.class).load();
        mResultNumTextView = this.findViewById(R.id.tv_result_num);
        if (whiteBackgroundActivition != null) {
            if (!whiteBackgroundActivition.isWhiteBackground()) {
                getWindow().setBackgroundDrawableResource(R.drawable.background);
            } else {
                mResultNumTextView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.background);
        }

        TextView header_title = findViewById(R.id.tv_header_title);
        header_title.setText(R.string.search_result);

        Button btn_slider = (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn_slider.setVisibility(View.VISIBLE);
        // Fills Slider's static header and child lists, which the ExpandableListAdapter below
        // reads, so it must run before the adapter is built.
        Slider.prepareListData(this);
        ExpandableListView elv = (ExpandableListView) findViewById(R.id.lvExp);
        elv.setAdapter(new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild));
        btn_slider.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });
        ctx = this;
        // Everything below runs 200 ms after onCreate. listView stays null until
        // then, so getResult must not run earlier, because its result handler sets the adapter on
        // that list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                checksim cheker = new checksim();
                integerStringDictionary = new Hashtable<>();
                levelsMap = new HashMap<>();
                levels = new ArrayList<>();

                gcmMessageView = (TextView) findViewById(R.id.gcm_msg);
                listView = (ListView) findViewById(R.id.liss);
                // Background and cache hint of 0 (transparent) let the window background show
                // through the list, including while it scrolls.
                listView.setBackgroundColor(0);
                listView.setCacheColorHint(0);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Verse indexes are zero-based, so index 0 is shown to the user as verse
                        // 1.
                        int ayah = searchResultBeans.get(position).getAyahIndex() + 1;
                        String title = searchResultBeans.get(position).getBookName() + " " + searchResultBeans.get(position).getChapterName() + " اية " + ayah;
                        // Reset first so the copy button gets only this verse: the title line, a
                        // newline, then the verse text.
                        message = "";
                        message += title + "\n" + searchResultBeans.get(position).getAyah();
                        new AlertDialog.Builder(SearchResultActivity.this)
                                .setTitle(title)
                                .setMessage(searchResultBeans.get(position).getAyah())
                                .setPositiveButton(getString(R.string.go_shahed), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(SearchResultActivity.this, MainActivity_Bible.class);
                                        // Book indexes from 46 up count as the second testament.
                                        // Index 45 sends isOld true and safr 46; index 46 sends
                                        // isOld false and safr 47.
                                        if (searchResultBeans.get(position).getBookIndex() >= 46){
                                            intent.putExtra("isOld", false);
                                        } else {
                                            intent.putExtra("isOld", true);
                                        }
                                        intent.putExtra("safr", searchResultBeans.get(position).getBookIndex() + 1);
                                        intent.putExtra("as7a7", searchResultBeans.get(position).getChapterIndex());
                                        // Unlike the title, the verse index is passed zero-based,
                                        // as stored.
                                        intent.putExtra("ayah", searchResultBeans.get(position).getAyahIndex());
                                        startActivity(intent);
                                    }
                                })
                                .setNeutralButton(getString(R.string.fb_copy), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        app.copyText(SearchResultActivity.this, message);
                                    }
                                })
                                .setNegativeButton(getString(R.string.options_exit), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                })
                                .show();

                    }
                });

                // Requires the intent extras to be present. The same bundle also supplies category
                // and bible_id when getResult runs.
                String search = getIntent().getExtras().getString("search");
                getResult(search);

                final EditText mKey = findViewById(R.id.et_search);
                mKey.setText(getIntent().getExtras().getString("search"));

                findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty keyword only shows a toast and leaves the current results on
                        // screen.
                        if (!TextUtils.isEmpty(mKey.getText().toString())) {
                            getResult(mKey.getText().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.search_keyword, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * Normalizes Arabic text by removing a fixed set of marks and then mapping some letter forms
     * onto a single form. The search keyword goes through it before it is sent to the database.
     */
    public final class  ArabicNormalizer {

        private String input;
        private final String output;
        public ArabicNormalizer(final String input) {
            this.input = input;
            // The output is computed once, in the constructor. normalize overwrites the input
            // field as it goes, so afterwards both fields hold the same text.
            this.output = this.normalize();
        }
        // Strips Arabic diacritics and Quranic marks, then unifies letter variants
        private String normalize(){
            // replaceAll treats its first argument as a regex. Each pattern here is a single
            // character with no regex meaning, so it matches literally and removes every
            // occurrence.
            input = input.replaceAll("\u0615", "");
            input = input.replaceAll("\u0616", "");
            input = input.replaceAll("\u0617", "");
            input = input.replaceAll("\u0618", "");
            input = input.replaceAll("\u0619", "");
            input = input.replaceAll("\u061a", "");
            input = input.replaceAll("\u06d6", "");
            input = input.replaceAll("\u06d7", "");
            input = input.replaceAll("\u06d8", "");
            input = input.replaceAll("\u06d9", "");
            input = input.replaceAll("\u06da", "");
            input = input.replaceAll("\u06db", "");
            input = input.replaceAll("\u06dc", "");
            input = input.replaceAll("\u06dd", "");
            input = input.replaceAll("\u06de", "");
            input = input.replaceAll("\u06df", "");
            input = input.replaceAll("\u06e0", "");
            input = input.replaceAll("\u06e1", "");
            input = input.replaceAll("\u06e2", "");
            input = input.replaceAll("\u06e3", "");
            input = input.replaceAll("\u06e4", "");
            input = input.replaceAll("\u06e5", "");
            input = input.replaceAll("\u06e6", "");
            input = input.replaceAll("\u06e7", "");
            input = input.replaceAll("\u06e8", "");
            input = input.replaceAll("\u06e9", "");
            input = input.replaceAll("\u06ea", "");
            input = input.replaceAll("\u06eb", "");
            input = input.replaceAll("\u06ec", "");
            input = input.replaceAll("\u06ed", "");
            input = input.replaceAll("\u0640", "");
            input = input.replaceAll("\u064b", "");
            input = input.replaceAll("\u064c", "");
            input = input.replaceAll("\u064d", "");
            input = input.replaceAll("\u064e", "");
            input = input.replaceAll("\u064f", "");
            input = input.replaceAll("\u0650", "");
            input = input.replaceAll("\u0651", "");
            input = input.replaceAll("\u0652", "");
            input = input.replaceAll("\u0653", "");
            input = input.replaceAll("\u0654", "");
            input = input.replaceAll("\u0655", "");
            input = input.replaceAll("\u0656", "");
            input = input.replaceAll("\u0657", "");
            input = input.replaceAll("\u0658", "");
            input = input.replaceAll("\u0659", "");
            input = input.replaceAll("\u065a", "");
            input = input.replaceAll("\u065b", "");
            input = input.replaceAll("\u065c", "");
            input = input.replaceAll("\u065d", "");
            input = input.replaceAll("\u065e", "");
            input = input.replaceAll("\u065f", "");
            input = input.replaceAll("\u0670", "");

            // Letter folding runs only after every mark has been removed, so a mark between
            // letters cannot block a match. Each line maps all occurrences of one character onto
            // another.
            input = input.replaceAll("\u0624", "\u0648");
            input = input.replaceAll("\u0629", "\u0647");
            input = input.replaceAll("\u064a", "\u0649");
            input = input.replaceAll("\u0626", "\u0649");
            input = input.replaceAll("\u0622", "\u0627");
            input = input.replaceAll("\u0623", "\u0627");
            input = input.replaceAll("\u0625", "\u0627");
            return input;
        }
        public String getOutput() {
            return output;
        }
    }

    /**
     * Clears the old results and shows the spinner at once, then runs the query off the main
     * thread and delivers the rows back on it. The result handler sets the adapter on listView, so
     * this method needs the delayed setup in onCreate to have run.
     */
    private void getResult(final String search) {
        final ProgressBar brogressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Log.d("Index", "start=" + Calendar.getInstance().getTime().toString());

        brogressBar.setVisibility(View.VISIBLE);
        searchResultBeans.clear();
        mResultNumTextView.setText(getString(R.string.search_result) + " : ");
        // Tells any existing adapter that the shared list was just emptied, so stale rows
        // disappear while the new query runs.
        if (bibleAdapter != null) {
            bibleAdapter.notifyDataSetChanged();
        }
        // Cancels an earlier search that is still running, so its late result cannot be appended
        // to the list after this one.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = Observable.fromCallable(() -> {
            UseDatabaseHandler openedHandler = null;
            try {
                // Loads SQLCipher's native libraries, which must happen before any encrypted
                // database is opened.
                SQLiteDatabase.loadLibs(this);
                UseDatabaseHandler useDatabaseHandler = new UseDatabaseHandler(this);
                // The shared instance is the one opened with the app key and queried. It is kept
                // in openedHandler so the catch block can close it.
                UseDatabaseHandler useDatabaseHandlerNew = UseDatabaseHandler.getInstance(this);
                useDatabaseHandlerNew.open(app.getSqKey(this));
                openedHandler = useDatabaseHandlerNew;
                List<BibleDataBase> result = null;
                // The category extra picks the query: -1 searches one book by bible_id, 0 uses the
                // single-argument query, and 1 and 2 pass true and false to the boolean overload.
                if (getIntent().getExtras().getInt("category") == -1) {
                    result = useDatabaseHandlerNew.getSearchResult(new ArabicNormalizer(search).getOutput(), getIntent().getExtras().getInt("bible_id"));
                } else if (getIntent().getExtras().getInt("category") == 0) {
                    result = useDatabaseHandlerNew.getSearchResult(new ArabicNormalizer(search).getOutput());
                } else if (getIntent().getExtras().getInt("category") == 1) {
                    result = useDatabaseHandlerNew.getSearchResult(new ArabicNormalizer(search).getOutput(), true);
                } else if (getIntent().getExtras().getInt("category") == 2) {
                    result = useDatabaseHandlerNew.getSearchResult(new ArabicNormalizer(search).getOutput(), false);
                }

                Log.d("result=", "len=" + result.size());
                useDatabaseHandlerNew.close();
                return result;
            } catch (SQLException e) {
                e.printStackTrace();
                if (openedHandler != null) {
                    openedHandler.close();
                }
                return new ArrayList<BibleDataBase>();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.d("Index", "end=" + Calendar.getInstance().getTime().toString());
                    brogressBar.setVisibility(View.GONE);
                    if (result == null) {
                        Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_SHORT).show();
                        mResultNumTextView.setText(getString(R.string.no_search_result));
                    } else {
                        // Copies into the shared list instead of replacing it, because the click
                        // handler reads searchResultBeans by position.
                        for (BibleDataBase b : result) {
                            searchResultBeans.add(b);
                        }
                        brogressBar.setVisibility(View.GONE);
                        // A new adapter is built for each completed search, over the same shared
                        // list.
                        bibleAdapter = new Result_BibleAdapter(ctx, R.layout.bible_result_row_item, searchResultBeans);
                        listView.setAdapter(bibleAdapter);
                        // An empty result shows a toast and replaces the header with the no-result
                        // text. Otherwise the header shows the count, for example the label
                        // followed by " : 12".
                        if (searchResultBeans.size() == 0) {
                            Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
                            mResultNumTextView.setText(getString(R.string.no_search_result));
                        } else {
                            mResultNumTextView.setText(getString(R.string.search_result) + " : " + searchResultBeans.size());
                        }
                        bibleAdapter.notifyDataSetChanged();
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a search that finishes after the activity is gone from updating its
        // views.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Registers this activity with AppLeftSlider on each resume, before the superclass runs.
        AppLeftSlider.setCurrentActivity(this);
        super.onResume();
    }
}
