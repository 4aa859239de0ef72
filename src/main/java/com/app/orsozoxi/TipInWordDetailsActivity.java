/*
 * Shows one feed item received through intent extras and streams its audio. The "feedburner" extra
 * (`desc`) is the audio URL; the view called `feedburner` shows the category. `onCreate` binds
 * views, picks a light or dark look from a saved preference, scales fonts, fills in the text and
 * image, then always calls `initPlayer`. `initPlayer` builds a `MediaMetaData` for the shared
 * `AudioStreamingManager`, syncs the play button with it and loads the duration on an IO thread.
 * Between `onStart` and `onStop` the manager's callbacks drive the button, slider and time labels,
 * and moving the slider seeks. A floating menu copies or shares the item's text.
 */
package com.app.orsozoxi;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.CommonUtilities;
import com.app.orsozoxi.Others.PlayPauseView;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.SliderAudio;
import com.app.orsozoxi.Others.checksim;
import com.github.clans.fab.FloatingActionMenu;
import com.navdrawer.SimpleSideDrawer;
import com.squareup.picasso.Picasso;

import dm.audiostreamer.AudioStreamingManager;
import dm.audiostreamer.CurrentSessionCallback;
import dm.audiostreamer.MediaMetaData;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class TipInWordDetailsActivity extends BaseActivity implements View.OnClickListener, CurrentSessionCallback, SliderAudio.OnValueChangedListener {
    TextView title;
    TextView pubDate;
    TextView link;
    TextView feedburner;
    /**
     * Extras held as strings. `getStringExtra` returns null for a missing key, which replaces
     * these empty defaults.
     */
    String tit = "";
    String desc = "";
    String pubda = "";
    String gui = "";
    String url = "";
    String link2 = "";
    private final int CONTEXT_MENU_ID = 1;
    /**
     * Obtained through `getInstance`, so the playing audio and its state can outlive this screen
     * and be seen again when the screen is reopened.
     */
    AudioStreamingManager streamingManager;
    private String category = "";
    private FloatingActionMenu mHomeFloatingActionMenu;
    /**
     * True only when the saved preference asks for a white background. `shareImage` reads it to
     * decide whether to paint the dark pattern behind the capture.
     */
    private boolean isWhite = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details_tip);
        try {
            Log.i("BEFORE", "<<------------- Before SetAdapter-------------->>");
            Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
            title = (TextView) findViewById(R.id.titlerow2);

            pubDate = (TextView) findViewById(R.id.daterow2);
            Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
            feedburner = (TextView) findViewById(R.id.contentrow2);

            link = (TextView) findViewById(R.id.TextView01);

            pgPlayPauseLayout = findViewById(R.id.pgPlayPauseLayout);

            btn_play = (PlayPauseView) findViewById(R.id.btn_play);

            time_progress_slide = (TextView) findViewById(R.id.slidepanel_time_progress);

            audioPg = findViewById(R.id.audio_progress_control);

            time_total_slide = (TextView) findViewById(R.id.slidepanel_time_total);

            // Keeps the display awake while this screen is in front, so listening does not get cut
            // by screen timeout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            checksim checksim = new checksim();
            SavePrefs<WhiteBackgroundActivition> prefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);

            WhiteBackgroundActivition activition = prefs.load();

            // With no saved preference (null), the screen uses the same dark pattern and colours
            // as an explicit dark choice.
            if (activition != null) {
                if (!activition.isWhiteBackground()) {
                    getWindow().setBackgroundDrawableResource(R.drawable.background);//Dark pattern

                    feedburner.setTextColor(Color.WHITE);
                    title.setTextColor(Color.parseColor("#ffffff"));
                    pubDate.setTextColor(Color.parseColor("#FF6600"));
                    link.setTextColor(Color.YELLOW);

                    time_progress_slide.setTextColor(Color.WHITE);
                    time_total_slide.setTextColor(Color.WHITE);
                } else {
                    isWhite = true;
                    feedburner.setTextColor(Color.BLACK);
                    title.setTextColor(Color.BLACK);
                    pubDate.setTextColor(Color.BLACK);
                    link.setTextColor(Color.BLACK);

                    time_progress_slide.setTextColor(Color.BLACK);
                    time_total_slide.setTextColor(Color.BLACK);
                }
            } else {

                getWindow().setBackgroundDrawableResource(R.drawable.background);//Dark pattern

                feedburner.setTextColor(Color.WHITE);
                title.setTextColor(Color.parseColor("#ffffff"));
                pubDate.setTextColor(Color.parseColor("#FF6600"));
                link.setTextColor(Color.YELLOW);

                time_progress_slide.setTextColor(Color.WHITE);
                time_total_slide.setTextColor(Color.WHITE);

            }
            initFloating();

            Button slideButton = findViewById(R.id.btn_slide);
            final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);

            slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

            slideButton.setVisibility(View.VISIBLE);
            // Called before the adapter below is built, because the adapter is given
            // `Slider.listDataHeader` and `listDataChild`.
            Slider.prepareListData(this);

            ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);

            ExpandableListAdapter mMenuAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);

            // setting list adapter
            expListView.setAdapter(mMenuAdapter);

            slideButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    slide_me.toggleLeftDrawer();

                }

            });

            // `checkfontsize` yields a string that is parsed as a float; the title gets 5 more, so
            // "18" gives 18 for body text and 23 for the title. A non-numeric value throws and
            // lands in the outer catch.
            feedburner.setTextSize(Float.valueOf(checksim.checkfontsize(this.getApplicationContext())));

            title.setTextSize(Float.valueOf(checksim.checkfontsize(this.getApplicationContext())) + 5);

            link.setTextSize(Float.valueOf(checksim.checkfontsize(this.getApplicationContext())));

            final TextView tx = (TextView) this.findViewById(R.id.tv_header_title);

            pubDate.setTextSize(Float.valueOf(checksim.checkfontsize(this.getApplicationContext())));

            Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
            Intent nn = getIntent();
            Log.i("BEFORE", "<<------------- Before SetAdapter111-------------->>");

            tit = nn.getStringExtra("title");

            pubda = nn.getStringExtra("pubDate");

            // Despite the key name, this value is used as the audio URL by `initPlayer`, the
            // notification intent and the duration lookup.
            desc = nn.getStringExtra("feedburner");

            gui = nn.getStringExtra("guid");

            url = nn.getStringExtra("url");

            link2 = nn.getStringExtra("linkk");

            category = nn.getStringExtra("category");

            setTitle(getString(R.string.tip_in_word));
            tx.setText(getString(R.string.tip_in_word));

            Log.i("BEFORE", "<<------------- Before SetAdapter1111-------------->>");
            title.setText(tit);

            link.setText(link2);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null link makes the tap do nothing instead of starting a view
                    // intent with a blank URI.
                    if (!TextUtils.isEmpty(link2)) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link2));
                        startActivity(i);
                    }
                }
            });

            String dateSt;

            // Keeps the first 16 characters, the length of a day abbreviation, comma, two-digit
            // day, month abbreviation and four-digit year (3+1+1+2+1+3+1+4). A shorter or null
            // string throws into the outer catch, which skips the category and image setup.
            dateSt = pubda.substring(0, 16);

            try {
                // Parses with the device's default locale, so English day and month names can fail
                // to parse on other locales; the catch then shows the raw 16 characters.
                SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
                Date date = inputFormat.parse(dateSt);

                // Reformats the same fields with Arabic names.
                SimpleDateFormat outFormat = new SimpleDateFormat("EEE, dd MMM yyyy", new Locale("ar"));

                String formattedDate = outFormat.format(date);

                pubDate.setText(formattedDate);

            } catch (ParseException e1) {
                pubDate.setText(dateSt);
            }
            // Removes every literal "null" substring, then keeps only the text before the first
            // "-", so "Talks-2" shows as "Talks".
            category = category.replaceAll("null", "");

            if (category.contains("-")) {
                category = category.split("-")[0];
            }

            feedburner.setText(category);

            Log.i("BEFORE", "<<------------- Before SetAdapter1-------------->>");
            ImageView imageview = (ImageView) findViewById(R.id.imageView11);

            // `gui` serves as the image URL here and as the media art in `initPlayer`; the
            // placeholder shows until the load finishes.
            Picasso.with(this).load(gui).fit().placeholder(R.drawable.thumb_m).into(imageview);

        } catch (Exception ex) {
            Log.i("BEFORE", "<<------------- Before SetAdapter2-------------->>");
            Log.e("Error", "Loading exception");
        }
        // Outside the try, so the player is set up even when view setup failed partway.
        initPlayer();
    }

    /**
     * Captures the scroll view as it is now drawn. It needs a laid-out view, because a zero width
     * or height makes `createBitmap` throw, and that call sits outside the try.
     */
    public void shareImage() {
        // `draw` renders only the view and its children, not the window background, so the dark
        // pattern is set on the view itself to appear in the image.
        if (!isWhite) {
            findViewById(R.id.scrollView1).setBackgroundResource(R.drawable.background);//Dark pattern
        }

        Bitmap bitmap = Bitmap.createBitmap(findViewById(R.id.scrollView1).getWidth(), findViewById(R.id.scrollView1).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        findViewById(R.id.scrollView1).draw(c);

        File image = null;
        try {
            // Each share writes a new file named by the current millisecond time, so earlier
            // images are never overwritten.
            File sdCardDirectory = new File(CommonUtilities.getStoragePath(this) + "/Orsozoxi");

            if (!sdCardDirectory.exists()) {
                sdCardDirectory.mkdirs();
            }

            // Write the bitmap to storage as a PNG.
            image = new File(sdCardDirectory, System.currentTimeMillis() + ".png");
            FileOutputStream outStream = new FileOutputStream(image);
            try {
                // PNG is lossless, so the quality value 85 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
            File finalImage = image;

            // The intent is limited to one app package, and every failure, including that app
            // being absent, is swallowed by the empty catch.
            Intent share = ShareCompat.IntentBuilder.from(this)
                    .setText(getString(R.string.from_akwal))
                    .setSubject(getString(R.string.share_from_orsozoxi))
                    .setStream(Uri.fromFile(finalImage))
                    .setType("image/png")
                    .getIntent()
                    .setPackage("com.facebook.katana");

            startActivity(share);
        } catch (Exception e) {
        }
    }

    /**
     * Both option buttons route to this activity's `onClick`. The menu closes on outside touch,
     * and its main button toggles with animation.
     */
    private void initFloating() {

        mHomeFloatingActionMenu = (FloatingActionMenu) findViewById(R.id.menu_options);
        mHomeFloatingActionMenu.setIconAnimated(false);
        mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
        mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeFloatingActionMenu.toggle(true);
            }
        });

        findViewById(R.id.fb_copy).setOnClickListener(this);
        findViewById(R.id.fb_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_copy:
                mHomeFloatingActionMenu.toggle(false);
                String event = title.getText() + "\n" + feedburner.getText();
                app.copyText(this, event + "\n" + desc);
                break;
            case R.id.fb_share:
                mHomeFloatingActionMenu.toggle(false);
                String event1 = title.getText() + "\n" + feedburner.getText();
                app.shareText(this, event1 + "\n" + desc);
                break;
        }

    }

    boolean backPressed = false;

    @Override
    public void onBackPressed() {
        if (mHomeFloatingActionMenu.isOpened()) {
            mHomeFloatingActionMenu.toggle(true);
        } else {
            backPressed = true;
            super.onBackPressed();
        }
    }

    //player
    private PlayPauseView btn_play;
    private SliderAudio audioPg;
    private TextView time_progress_slide, time_total_slide;
    private MediaMetaData currentSong;
    private RelativeLayout pgPlayPauseLayout;

    /**
     * Runs from `onCreate` and again from `playSong`. Each run re-registers the button listener,
     * reapplies the manager settings and replaces `currentSong`, so the song object always
     * reflects the current extras.
     */
    private void initPlayer() {

        // Taps are ignored until `currentSong` exists.
        findViewById(R.id.btn_play).setOnClickListener(view -> {
            if (currentSong != null)
                playPauseEvent(view);
        });

        streamingManager = AudioStreamingManager.getInstance(this);

        streamingManager.setPlayMultiple(false);

        streamingManager.setShowPlayerNotification(true);

        streamingManager.setPendingIntentAct(getNotificationPendingIntent());

        currentSong=new MediaMetaData();

        currentSong.setMediaId("0");

        // Stored in https form; the checks in `initPlayer` and `playPauseEvent` apply the same
        // replacement, so the manager's URL matches this item's URL.
        currentSong.setMediaUrl(desc.replace("http://", "https://"));

        currentSong.setMediaTitle(tit);

        currentSong.setMediaComposer(category);

        currentSong.setMediaArtist(category);

        currentSong.setMediaArt(gui);


        // When the manager already holds this item, for example after reopening from the
        // notification, the button mirrors the real state. Otherwise any other audio is paused and
        // the button shows paused.
        if (streamingManager.getCurrentAudio() != null && streamingManager.getCurrentAudio().getMediaUrl() != null && streamingManager.getCurrentAudio().getMediaUrl().equals(desc.replace("http://", "https://"))) {
            if (streamingManager.isPlaying()) {
                btn_play.Play();
            } else {
                btn_play.Pause();
            }
        } else {
            streamingManager.onPause();
            btn_play.Pause();
        }
        audioPg.setValue(0);
        audioPg.setMin(0);
        // The duration is read from the network off the main thread. The song's duration, the
        // slider's range and the times are set when it arrives.
        Observable.fromCallable(() -> getDurationInMilliseconds() / 1000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(duration -> {
                    long seconds = duration;
                    currentSong.setMediaDuration(Long.toString(seconds));
                    Log.d("progress audioPg max", "" + seconds);
                    // The slider works in milliseconds: a duration of 185000 ms arrives here as
                    // 185 and sets the max to 185000.
                    audioPg.setMax((int) seconds * 1000);
                    setPGTime(0);
                    // For 185 seconds the total label reads "03:05".
                    setMaxTime(seconds);
                }, Throwable::printStackTrace);
        audioPg.setOnValueChangedListener(this);
    }

    /**
     * Rebuilds the same extras so tapping the player notification reopens this screen for the same
     * item in a fresh task.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent intent = new Intent(this, TipInWordDetailsActivity.class);
        intent.setAction("openplayer");
        intent.putExtra("title", tit);
        intent.putExtra("pubDate", pubda);
        intent.putExtra("feedburner", desc);
        intent.putExtra("guid", gui);
        intent.putExtra("linkk", link2);
        intent.putExtra("category", category);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Extras do not count when PendingIntents are matched. With request code 0, the update
        // flag replaces the extras of an earlier PendingIntent for this activity and action.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Blocking network call, run only through the IO-scheduled Observable. Metadata is read from
     * the http form of `desc`. An `IllegalArgumentException` from the source leaves 0. Missing
     * "duration" metadata makes `parseInt` throw, and that error reaches the subscriber's error
     * handler, so no duration gets set.
     */
    public int getDurationInMilliseconds() {
        String url = desc.replace("https://", "http://");
        int duration = 0;
        try {
            FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(url);
                duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata("duration"));
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (IllegalArgumentException ex) {
        }
        return duration;
    }

    /**
     * `formatElapsedTime` gives MM:SS, or H:MM:SS from one hour up. The parse of its own string
     * form returns the same number.
     */
    private void setMaxTime(long seconds) {
        String result = "00.00";
        try {

            result = DateUtils.formatElapsedTime(Long.parseLong(Long.toString(seconds)));

            time_total_slide.setText(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the manager holds this URL, the tap toggles pause and play. If it holds another URL,
     * `playSong` replaces it. If it holds nothing with a URL, the tap toggles based on
     * `isPlaying`, starting `currentSong` when stopped.
     */
    private void playPauseEvent(View view) {
        if (streamingManager.getCurrentAudio() != null && streamingManager.getCurrentAudio().getMediaUrl() != null) {
            if (streamingManager.getCurrentAudio() != null && streamingManager.getCurrentAudio().getMediaUrl() != null && streamingManager.getCurrentAudio().getMediaUrl().equals(desc.replace("http://", "https://"))) {
                if (streamingManager.isPlaying()) {
                    streamingManager.onPause();
                    ((PlayPauseView) view).Pause();
                } else {
                    streamingManager.onPlay(currentSong);
                    ((PlayPauseView) view).Play();
                }
            } else {
                playSong();
            }
        } else {
            if (streamingManager.isPlaying()) {
                streamingManager.onPause();
                ((PlayPauseView) view).Pause();
            } else {
                streamingManager.onPlay(currentSong);
                ((PlayPauseView) view).Play();
            }
        }
    }

    /**
     * Stops and clears the manager's list before `initPlayer` rebuilds `currentSong` and refetches
     * the duration, so only this item is queued when playback starts.
     */
    private void playSong() {
        if (streamingManager != null) {
            streamingManager.onStop();
            streamingManager.clearList();
            initPlayer();
            streamingManager.onPlay(currentSong);
            btn_play.Play();
        }
    }

    /**
     * Callbacks are received only while the screen is visible; `onStop` removes them.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (streamingManager != null) {
            streamingManager.subscribesCallBack(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (streamingManager != null) {
            streamingManager.unSubscribeCallBack();
        }
    }

    /**
     * Unsubscribes again in case `onStop` did not run, and only logs a failure, so
     * `super.onDestroy` is always reached.
     */
    @Override
    protected void onDestroy() {
        try {
            if (streamingManager != null) streamingManager.unSubscribeCallBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void updatePlaybackState(int state) {
        // Buffering shows the progress overlay and marks the song as having no play state. Paused,
        // playing and stopped hide the overlay and set the button to match. Stopped also resets
        // the slider to 0.
        switch (state) {
            case PlaybackStateCompat.STATE_BUFFERING:
                pgPlayPauseLayout.setVisibility(View.VISIBLE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                }
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                pgPlayPauseLayout.setVisibility(View.INVISIBLE);
                btn_play.Pause();
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                }
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                pgPlayPauseLayout.setVisibility(View.INVISIBLE);
                btn_play.Play();
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                }
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                pgPlayPauseLayout.setVisibility(View.INVISIBLE);
                btn_play.Pause();
                audioPg.setValue(0);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                }
                break;
            case PlaybackStateCompat.STATE_NONE:
                currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                break;
        }

    }

    /**
     * These queue callbacks are left empty because this screen plays a single item.
     */
    @Override
    public void playCurrent(int indexP, MediaMetaData currentAudio) {

    }

    @Override
    public void playNext(int indexP, MediaMetaData currentAudio) {

    }

    @Override
    public void playPrevious(int indexP, MediaMetaData currentAudio) {

    }

    @Override
    public void playSongComplete() {
        time_progress_slide.setText("00.00");
        time_total_slide.setText("00.00");
        audioPg.setValue(0);
    }

    @Override
    public void currentSeekBarPosition(int progress) {
        Log.d("progress", "" + progress);
        audioPg.setValue(progress);
        setPGTime(progress);

    }


    /**
     * Despite its name, `seconds` is treated as milliseconds: 65000 becomes 65 and shows "01:05".
     * The label stays "00.00" when the value equals the stored duration string. A null or
     * non-numeric stored duration throws a `NumberFormatException` that is caught, leaving the
     * label unchanged.
     */
    private void setPGTime(int seconds) {
        String result = "00.00";
        try {
            if (currentSong != null && seconds != Long.parseLong(currentSong.getMediaDuration())) {
                result = DateUtils.formatElapsedTime(seconds / 1000);
            }

            time_progress_slide.setText(result);
            Log.d("progress linePG", "" + seconds);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChanged(int newValue) {
        streamingManager.onSeekTo(newValue);
        streamingManager.scheduleSeekBarUpdate();
        Log.d("progress onValueChanged", "" + newValue);
    }
}
