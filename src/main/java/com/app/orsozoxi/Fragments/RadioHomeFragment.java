/*
 * Runs a live radio screen: it shows a remote web page, starts or signals a background playback
 * service, and mirrors the service state in play and pause buttons and a now-playing line. A play
 * tap passes a connection check and an optional notice dialog before startRadio. startRadio starts
 * the service or posts to its change handler, refreshes the views, and begins a poll that reads
 * the stream status page every 45 seconds. The fragment and the service share state through
 * PlayerConstants: the song list, the current index, the paused flag and the handlers. A separate
 * RSS parse runs on a background thread when the page becomes hidden, and it caches each item's
 * first image link in preferences.
 */
package com.app.orsozoxi.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.orsozoxi.Beans.Feeds;
import com.app.orsozoxi.Beans.RSSFeed;
import com.app.orsozoxi.Beans.RadioQuality;
import com.app.orsozoxi.NewRadioActivity;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.Util;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Radio.Controls;
import com.app.orsozoxi.Radio.CustomAdapter;
import com.app.orsozoxi.Radio.MediaItem;
import com.app.orsozoxi.Radio.PlayerConstants;
import com.app.orsozoxi.Radio.SongService;
import com.app.orsozoxi.Radio.UtilFunctions;
import com.github.clans.fab.FloatingActionMenu;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RadioHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Static so that the static changeButton can reach them; they hold the views of whichever
     * hierarchy getViews bound last.
     */
    static TextView playingSong;
    static LinearLayout linearLayoutPlayingSong;
    static ImageView imageViewAlbumArt;
    static Button btnPlay, btnPause, btnPrevious, btnNext;
    public static final String ITEM = "item";
    public static final String TITLE = "title";
    public static final String LINK = "link";
    public static final String DESCRIPTION = "description";
    public static final String CATEGORY = "category";
    public static final String PUBLISHEDDATE = "pubDate";
    public static final String GUID = "guid";
    /**
     * Compared with the raw tag name, which keeps its prefix because the pull parser is created
     * without namespace processing; this element holds the item's HTML body.
     */
    public static final String FEEDBURNERORIGLINK = "content:encoded";
    public static final String CHANNEL = "channel";
    private ProgressBar animationListener;
    ProgressBar progressBar;
    TextView textBufferDuration;
    Button btnPlayer, btnStop;
    CustomAdapter customAdapter = null;
    RelativeLayout mediaLayout;
    /**
     * Passed as the link of each parsed item and reset to empty after each item is added.
     */
    String new_link = "";
    /**
     * Filled by parse as tags are read and never cleared between items, so an item that lacks a
     * tag keeps the previous item's value.
     */
    private String title, description, category, pubDate, guid, feedburner, link;
    private ArrayList<String> mImages = new ArrayList<>();
    private InputStream urlStream;
    private FloatingActionMenu mHomeFloatingActionMenu;
    private View rootView;
    /**
     * Bit rate put in the start intent for the service; init sets it to 64 on both of its paths,
     * replacing this initial 24.
     */
    private int quality = 24;
    private ArrayList<RSSFeed> rssFeedList;
    private RSSFeed rssFeed;
    private XmlPullParserFactory factory;
    private XmlPullParser parser;
    private String tagName;
    /** The pending now-playing poll: a new one replaces the last, and it ends when the screen is destroyed. */
    private final SerialDisposable nowPlaying = new SerialDisposable();

    public RadioHomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before returning, so the static view fields point at this hierarchy before any
        // listener or handler uses them.
        initView();
        return rootView;
    }

    private void initView() {
        initFloating();
        // init has to run before the setText below, because getViews inside it assigns
        // playingSong.
        init();
        playingSong.setText(R.string.listen_now);
        WebView webView = rootView.findViewById(R.id.wv_radio);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // JavaScript, overview mode and a wide viewport let the remote page fit itself to the
        // view; a plain WebViewClient keeps followed links inside this WebView instead of handing
        // them to a browser.
        webView.loadUrl("https://www.radio.example/app.html");
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Shows a notice dialog before playback unless the user earlier ticked its skip box, and
     * stores that choice as the string checked or NOT checked under skipMessage; playback starts
     * right away when the box was ticked, otherwise only after OK.
     */
    private void alert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater li = LayoutInflater.from(getActivity());
        View view = li.inflate(R.layout.dialog_alert, null);
        String skipMessage = getActivity().getSharedPreferences("RadioOrsozoxi", Context.MODE_PRIVATE).getString("skipMessage", "NOT checked");
        final CheckBox dontShowAgain = view.findViewById(R.id.skip);

        alert.setView(view);
        alert.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String checkBoxResult = "NOT checked";
                if (dontShowAgain.isChecked())
                    checkBoxResult = "checked";


                SharedPreferences settings = getActivity().getSharedPreferences("RadioOrsozoxi", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("skipMessage", checkBoxResult);
                // commit writes synchronously, so the skip flag is stored before playback starts.
                editor.commit();
                startRadio();
            }
        });

        // Any stored value other than checked, including the NOT checked default, shows the
        // dialog; closing the dialog without OK never reaches startRadio.
        if (!skipMessage.equals("checked")) {
            alert.show();
        } else {
            startRadio();
        }
    }

    /**
     * Resets to the first list entry with the paused flag cleared, then either launches the
     * service with the current quality or, if it is already running, posts an empty message to the
     * change handler shared through PlayerConstants.
     */
    private void startRadio() {
        PlayerConstants.SONG_PAUSED = false;
        PlayerConstants.SONG_NUMBER = 0;

        // From Android O a start from the app must go through startForegroundService, and the
        // service then has to call startForeground promptly; older versions use plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(), getActivity());
            if (!isServiceRunning) {
                Intent intent = new Intent(getActivity(), SongService.class);
                intent.putExtra("quality", quality);
                ContextCompat.startForegroundService(getActivity(), intent);
            } else {
                // The shared handler may not be set yet; any failure here is ignored, and the view
                // refresh below still runs.
                try {
                    PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
                } catch (Exception ex) {
                }
            }
        } else {
            boolean isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(), getActivity());
            if (!isServiceRunning) {
                Intent intent = new Intent(getActivity(), SongService.class);
                intent.putExtra("quality", quality);
                getActivity().startService(intent);
            } else {
                try {
                    PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
                } catch (Exception ex) {
                }
            }
        }
        // SONG_PAUSED was just cleared, so changeButton shows pause and hides play, and updateUI
        // shows entry 0.
        updateUI();
        changeButton();
        Controls.playControl(getActivity());
        // Each call starts the now-playing poll again, in place of the last one.
        getRadioDetails();
    }

    private void init() {
        getViews();
        setListeners();

        playingSong.setSelected(true);
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

        // With no saved RadioQuality the song list is not built here, so updateUI may find it
        // empty or null and leave the views unchanged.
        SavePrefs<RadioQuality> prefs = new SavePrefs<>(getActivity(), RadioQuality.class);
        RadioQuality radio = prefs.load();
        if (radio == null) {
            quality = 64;
        } else {
            quality = 64;
            PlayerConstants.SONGS_LIST = UtilFunctions.listOfSongs(getActivity(), quality);
            setListItems();

        }
    }

    /**
     * Runs when this page's visibility hint changes, which can happen before onCreateView.
     * Becoming visible while the service runs restarts the now-playing poll; becoming hidden
     * starts a feed parse. Both version branches make the same check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean isServiceRunning;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(), getActivity());
        } else {
            isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(), getActivity());
        }

        if (isVisibleToUser && isServiceRunning) {
            getRadioDetails();
        }
        if (!isVisibleToUser) {
            parseData();
        }
    }

    /**
     * The adapter wraps the shared song list but is not attached to any view here.
     */
    private void setListItems() {
        customAdapter = new CustomAdapter(getActivity(), R.layout.custom_list, PlayerConstants.SONGS_LIST);
    }

    private void getViews() {
        playingSong = rootView.findViewById(R.id.textNowPlaying);
        btnPlayer = rootView.findViewById(R.id.btnMusicPlayer);
        mediaLayout = rootView.findViewById(R.id.linearLayoutMusicList);
        btnPause = rootView.findViewById(R.id.btnPause);
        btnPlay = rootView.findViewById(R.id.btnPlay);
        linearLayoutPlayingSong = rootView.findViewById(R.id.linearLayoutPlayingSong);
        progressBar = rootView.findViewById(R.id.progressBar);
        btnStop = rootView.findViewById(R.id.btnStop);
        textBufferDuration = rootView.findViewById(R.id.textBufferDuration);
        imageViewAlbumArt = rootView.findViewById(R.id.imageViewAlbumArt);
        btnNext = rootView.findViewById(R.id.btnNext);
        btnPrevious = rootView.findViewById(R.id.btnPrevious);
    }

    private void setListeners() {
        Log.d("TAG", "TAG Tapped INOUT(OUT)");

        btnPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "TAG Tapped INOUT(IN)");
                // Without a connection only a toast appears; with one, alert decides whether the
                // notice dialog comes before playback.
                if (!Util.hasConnection(getActivity())) {
                    Util.showToast(getActivity(), R.string.no_connection);
                } else {
                    alert();
                }
            }
        });

        btnPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewRadioActivity) getActivity()).dismissProgress2();
                PlayerConstants.SONG_PAUSED = true;
                updateUI();
                changeButton();
                Controls.pauseControl(getActivity());
                // After the local pause, STOP_ACTION reaches the service through startService,
                // which hands the intent to the running service or starts it to deliver it.
                getActivity().startService(new Intent(getContext(), SongService.class).setAction("STOP_ACTION"));
            }
        });

        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Controls.nextControl(getActivity());
            }
        });

        btnPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Controls.previousControl(getActivity());
            }
        });

        btnStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches only stop the service; neither changes SONG_PAUSED or the buttons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(getActivity(), SongService.class);
                    getActivity().stopService(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SongService.class);
                    getActivity().stopService(intent);
                }
            }
        });

        imageViewAlbumArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Public way for the host to stop playback. When the views are bound it replays the pause
     * button's click; otherwise it repeats the pause steps itself and stops the service instead of
     * sending STOP_ACTION.
     */
    public void stopPlayer() {
        if (btnPause != null)
            btnPause.performClick();
        else {
            PlayerConstants.SONG_PAUSED = true;
            updateUI();
            changeButton();
            Controls.pauseControl(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Intent intent = new Intent(getActivity(), SongService.class);
                getActivity().stopService(intent);
            } else {
                Intent intent = new Intent(getActivity(), SongService.class);
                getActivity().stopService(intent);
            }
        }
    }

    /**
     * Refreshes the labels if the service is running, syncs the buttons, and installs a progress
     * handler bound to this instance's views; any exception in these steps, such as views not yet
     * bound, is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            boolean isServiceRunning;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(), getActivity());
            } else {
                isServiceRunning = UtilFunctions.isServiceRunning(SongService.class.getName(), getActivity());
            }

            if (isServiceRunning) {
                updateUI();
            }

            changeButton();

            // Created on the main thread, so its messages run there. msg.obj must be an Integer[]:
            // index 0 is formatted as elapsed time and index 2 sets the progress bar; index 1 is
            // not read here.
            PlayerConstants.PROGRESSBAR_HANDLER = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Integer[] progress_value = (Integer[]) msg.obj;
                    textBufferDuration.setText(UtilFunctions.getDuration(progress_value[0]));
                    progressBar.setProgress(progress_value[2]);
                }
            };
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the entry at SONG_NUMBER as title, artist and album over the default album art. An
     * empty list leaves the views as they are, and a null list or an index out of range is caught
     * and ignored.
     */
    public void updateUI() {
        try {
            if (PlayerConstants.SONGS_LIST.size() > 0) {
                MediaItem countryItem = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
                playingSong.setText(countryItem.getTitle() + " " + countryItem.getArtist() + " - " + countryItem.getAlbum());
                imageViewAlbumArt.setBackgroundDrawable(new BitmapDrawable(UtilFunctions.getDefaultAlbumArt(getActivity())));
                linearLayoutPlayingSong.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        nowPlaying.dispose();
        super.onDestroy();
    }

    /**
     * Shows exactly one of play and pause, according to the shared paused flag; getViews must have
     * run first, since the buttons are read from the static fields.
     */
    public static void changeButton() {
        if (PlayerConstants.SONG_PAUSED) {
            btnPause.setVisibility(View.GONE);
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            btnPause.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
        }
    }

    public void changeUI() {
        updateUI();
        changeButton();
    }

    /**
     * Fetches the status page on an IO thread, finds the first match for the Currently playing:
     * prefix, and on the main thread stores the rest as the current entry's album and shows it.
     * The returned empty string carries no result; the work happens in the subscription.
     */
    private String getRadioDetails() {
        try {
            Observable.fromCallable(() -> {
                Document doc = Jsoup.parse(new URL(UtilFunctions.radioServer()).openStream(), "UTF-8", UtilFunctions.radioServer());
                // getElementsByIndexEquals(i) collects every element that is the i-th child of its
                // parent, and text() joins their texts, so each test runs on that combined text
                // for sibling index i.
                for (int i = 0; i < doc.getAllElements().size(); i++) {
                    System.out.println("Song Title: " + doc.getElementsByIndexEquals(i).text());

                    if (doc.getElementsByIndexEquals(i).text().toString().startsWith("Currently playing:")) {
                        // Example: Currently playing: Song - Unknown loses the prefix, every
                        // Unknown and every hyphen, leaving " Song  " with its spaces.
                        return doc.getElementsByIndexEquals(i).text().toString().replace("Currently playing:", "").replace("Unknown", "").replaceAll("-", "");
                    }
                }
                // When nothing matches, null comes back, which RxJava rejects in fromCallable; the
                // error callback only logs it, and no next poll is scheduled.
                return null;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s1 -> {
                        System.out.println("Song Current: " + s1);
                        // Changes the shared list entry itself, so later updateUI calls also show
                        // the scraped text.
                        PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).setAlbum(s1.toString());

                        MediaItem countryItem = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
                        playingSong.setText(countryItem.getTitle() + " " + countryItem.getArtist() + " - " + countryItem.getAlbum());

                        // Poll the stream status again after 45 seconds, in place of any poll
                        // already waiting
                        nowPlaying.set(Observable.timer(45, TimeUnit.SECONDS)
                                .map(number -> getRadioDetails())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe());
                    }, error -> Log.w("radio", "now playing: " + error));
        } catch (OnErrorNotImplementedException e) {
        }
        return "";
    }

    /**
     * Opens a GET connection and returns the body stream; closing it is up to the caller, and an
     * HTTP error status makes getInputStream throw IOException.
     */
    public static InputStream downloadUrl(String link) throws IOException {
        URL url;
        InputStream inputStream = null;
        url = new URL(link);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.connect();
        inputStream = conn.getInputStream();
        return inputStream;
    }

    /**
     * Fills mImages from the cached feeds, then starts a network parse only when a connection
     * exists; that parse's result replaces the list.
     */
    private void initFeeds() {
        SavePrefs<Feeds> prefs = new SavePrefs<>(getActivity(), Feeds.class);
        Feeds feed = prefs.load();
        if (feed != null && feed.getFeeds() != null && feed.getFeeds().size() > 0) {
            for (int i = 0; i < feed.getFeeds().size(); i++) {
                mImages.add(feed.getFeeds().get(i).getFeedburnerOrigLink());
            }
        }
        if (Util.hasConnection(getActivity())) {
            parseData();
        }
    }

    private void parseData() {
        // parse returns the rssFeedList field. It is null only if the very first parse fails
        // before the list is created, which Rx then delivers as an error and only logs.
        Observable.fromCallable(() -> parse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t1 -> {
                    // getActivity is checked because the parse can finish after the fragment is
                    // detached. The new list replaces the cached Feeds and all of mImages, one
                    // entry per item, including empty strings.
                    if (t1 != null && getActivity() != null) {
                        SavePrefs<Feeds> prefs = new SavePrefs<>(getActivity(), Feeds.class);
                        Feeds feed = new Feeds();
                        feed.setFeeds(t1);
                        prefs.save(feed);
                        mImages.clear();
                        for (int i = 0; i < t1.size(); i++) {
                            mImages.add(t1.get(i).getFeedburnerOrigLink());
                        }
                    }
                }, error -> Log.w("radio", "feed: " + error));
    }

    /**
     * Reads the RSS feed with a pull parser and builds an RSSFeed at each closing item tag from
     * the fields seen so far, stopping at the closing channel tag. Any exception ends the loop,
     * and the items gathered up to then are returned.
     */
    public ArrayList<RSSFeed> parse() {
        try {

            factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();

            urlStream = downloadUrl("http://feeds.example/category/radiohashtag3/feed");

            // A null encoding lets the parser detect it from the XML declaration.
            parser.setInput(urlStream, null);

            int eventType = parser.getEventType();
            boolean done = false;
            rssFeed = new RSSFeed();
            rssFeedList = new ArrayList<>();

            while (eventType != XmlPullParser.END_DOCUMENT && !done) {

                // getName is null for text events; the equals calls below run only for start and
                // end tags, which always have a name.
                tagName = parser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // The object made here is replaced at the item's end tag; the fields carry
                        // the data, not this object.
                        if (tagName.equals(ITEM)) {
                            rssFeed = new RSSFeed();
                        }
                        // The channel's own title also matches before the first item; the item's
                        // title then overwrites it.
                        if (tagName.equals(TITLE)) {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag; the next() at the bottom of the loop moves past it.
                            title = parser.nextText().toString();
                        }
                        if (tagName.equals(LINK)) {
                        }
                        if (tagName.equals(DESCRIPTION)) {
                        }
                        if (tagName.equals(CATEGORY)) {
                            category = parser.nextText().toString();
                        }
                        if (tagName.equals(PUBLISHEDDATE)) {
                            pubDate = parser.nextText().toString();
                        }
                        if (tagName.equals(GUID)) {
                            guid = parser.nextText().toString();
                        }

                        // Extract the first image source from the encoded content
                        if (tagName.equals(FEEDBURNERORIGLINK)) {
                            feedburner = parser.nextText().toString();
                            if (!feedburner.equals(null) && !feedburner.equals("") && feedburner.contains("src=")) {
                                // Example: body <img src="/a.jpg"> gives start just past src=" and
                                // end at the next quote, so the source becomes /a.jpg, which then
                                // gets the feed host prepended.
                                int start = feedburner.indexOf("src=\"") + 5;
                                int end = feedburner.indexOf("\"", start);
                                feedburner = feedburner.substring(start, end);
                                // A source that already contains the feed host is kept as it is.
                                if (!feedburner.contains("http://feeds.example"))
                                    feedburner = "http://feeds.example" + feedburner;
                            } else {
                                feedburner = "";
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        // A closing channel tag ends the loop even if more events follow.
                        if (tagName.equals(CHANNEL)) {
                            done = true;
                        } else if (tagName.equals(ITEM)) {
                            rssFeed = new RSSFeed(title, new_link, description, category,
                                    pubDate, guid, feedburner);
                            rssFeedList.add(rssFeed);
                            new_link = "";
                        }
                        break;
                }

                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rssFeedList;
    }

    /**
     * Sets up the floating menu hidden, with its main button toggling it with animation; the
     * quality item is routed to this fragment's onClick.
     */
    private void initFloating() {
        mHomeFloatingActionMenu = rootView.findViewById(R.id.menu_options);
        mHomeFloatingActionMenu.setVisibility(View.GONE);
        mHomeFloatingActionMenu.setIconAnimated(false);
        mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
        mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeFloatingActionMenu.toggle(true);
            }
        });
        rootView.findViewById(R.id.fb_quality).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the quality item only closes the menu, without animation; nothing here changes
        // the quality.
        if (v.getId() == R.id.fb_quality) {
            mHomeFloatingActionMenu.toggle(false);
        }
    }
}
