/*
 * Owns one MediaPlayer and, while alive, publishes two main-thread handlers in PlayerConstants
 * through which Controls reach it: one restarts the current item, the other starts or pauses it.
 * onStartCommand routes notification actions through Controls or, on a plain start, fills an empty
 * list, goes foreground and begins an asynchronous prepare. onPrepared starts playback unless
 * SONG_PAUSED is set and begins a once-a-second progress report.
 */
package com.app.orsozoxi.Radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.orsozoxi.Fragments.RadioHomeFragment;
import com.app.orsozoxi.NewRadioActivity;
import com.app.orsozoxi.R;

/**
 * Plays the radio stream SONGS_LIST[SONG_NUMBER] in the foreground, with a notification that
 * pauses, resumes and stops it. Started with the int extra "quality" (kbps); the action
 * STOP_ACTION ends it.
 */
public class SongService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    public static final String PLAY_ACTION = "PLAY_ACTION";
    public static final String PAUSE_ACTION = "PAUSE_ACTION";
    public static final String STOP_ACTION = "STOP_ACTION";
    private static final String CHANNEL_ID = "radio_channel";
    private static final int NOTIFICATION_ID = 1111;

    private MediaPlayer mp;
    /**
     * prepared holds only between onPrepared and the next reset or error, and start, pause and
     * position calls are made only while it is true; failed marks a stream error, after which a
     * play command reopens the item.
     */
    private boolean prepared;
    private boolean failed;
    private int bufferPercent;
    private final Handler progress = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second once started, sending only while prepared and a screen handler
     * is set, until onDestroy removes it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            Handler screen = PlayerConstants.PROGRESSBAR_HANDLER;
            if (prepared && screen != null) {
                // getDuration can be negative for a live stream, so it is clamped: position 5000,
                // duration -1 and buffer 40 send {5000, 0, 40}.
                Integer[] values = {mp.getCurrentPosition(), Math.max(mp.getDuration(), 0), bufferPercent};
                screen.sendMessage(screen.obtainMessage(0, values));
            }
            progress.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(this);
        mp.setOnBufferingUpdateListener(this);
        mp.setOnErrorListener(this);
        // The player is created here on the main thread, so its callbacks also arrive on the main
        // looper and never run alongside these handlers.
        PlayerConstants.SONG_CHANGE_HANDLER = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                playSong();
                showNotification();
            }
        };
        PlayerConstants.PLAY_PAUSE_HANDLER = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Before preparation ends, play or pause only leaves SONG_PAUSED as Controls set
                // it, and onPrepared reads that flag; after an error, play reopens the item.
                if (prepared) {
                    if ("play".equals(msg.obj))
                        mp.start();
                    else if (mp.isPlaying())
                        mp.pause();
                } else if (failed && "play".equals(msg.obj)) {
                    playSong();
                }
                showNotification();
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (STOP_ACTION.equals(action)) {
            stopSelf();
        } else if (PLAY_ACTION.equals(action)) {
            Controls.playControl(this);
            refreshScreens();
        } else if (PAUSE_ACTION.equals(action)) {
            Controls.pauseControl(this);
            refreshScreens();
        } else {
            int quality = intent == null ? 64 : intent.getIntExtra("quality", 64);
            // The list is built only when empty, so a later start with another quality keeps the
            // current list and SONG_NUMBER.
            if (PlayerConstants.SONGS_LIST == null || PlayerConstants.SONGS_LIST.isEmpty()) {
                PlayerConstants.SONGS_LIST = UtilFunctions.listOfSongs(this, quality);
                PlayerConstants.SONG_NUMBER = 0;
            }
            // buildNotification reads current(), so SONGS_LIST must hold SONG_NUMBER by this
            // point.
            startForeground(NOTIFICATION_ID, buildNotification());
            playSong();
        }
        return START_NOT_STICKY;
    }

    private MediaItem current() {
        return PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
    }

    private void playSong() {
        // The flags are cleared before reset so no command touches the old stream; reset returns
        // the player to idle so a new source can be set.
        prepared = false;
        failed = false;
        bufferPercent = 0;
        mp.reset();
        try {
            mp.setDataSource(current().getPath());
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e("SongService", "cannot open " + current().getPath(), e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        prepared = true;
        if (!PlayerConstants.SONG_PAUSED)
            player.start();
        NewRadioActivity.dismissProgress();
        // Removing before posting keeps a single progress loop when preparation completes more
        // than once.
        progress.removeCallbacks(progressTask);
        progress.post(progressTask);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        bufferPercent = percent;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.e("SongService", "stream error " + what + "/" + extra);
        prepared = false;
        failed = true;
        PlayerConstants.SONG_PAUSED = true;
        refreshScreens();
        showNotification();
        // Returning true marks the error as handled, so MediaPlayer does not also call a
        // completion listener.
        return true;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.radio_orso), NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_IMMUTABLE exists from API 23; below that the extra flag is 0.
        int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, NewRadioActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | immutable);
        // When paused the action sends PLAY_ACTION, otherwise PAUSE_ACTION, and the notification
        // is ongoing only while not paused.
        boolean paused = PlayerConstants.SONG_PAUSED;
        MediaItem item = current();
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(item.getTitle())
                .setContentText(item.getArtist() + " - " + item.getAlbum())
                .setContentIntent(open)
                .setOngoing(!paused)
                .addAction(paused ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause,
                        getString(paused ? R.string.radio_play : R.string.radio_pause),
                        action(paused ? PLAY_ACTION : PAUSE_ACTION, 1, immutable))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.radio_stop),
                        action(STOP_ACTION, 2, immutable))
                .build();
    }

    private PendingIntent action(String action, int code, int immutable) {
        return PendingIntent.getService(this, code, new Intent(this, SongService.class).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT | immutable);
    }

    private void showNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
    }

    /** Swaps the play/pause buttons of the radio tab, if it has been shown. */
    private static void refreshScreens() {
        try {
            // A NullPointerException from the radio tab is taken to mean it has not been shown,
            // and is ignored.
            RadioHomeFragment.changeButton();
        } catch (NullPointerException notShown) {
        }
    }

    @Override
    public void onDestroy() {
        progress.removeCallbacks(progressTask);
        // Clearing the handlers makes Controls drop later commands instead of reaching a released
        // player.
        PlayerConstants.SONG_CHANGE_HANDLER = null;
        PlayerConstants.PLAY_PAUSE_HANDLER = null;
        PlayerConstants.SONG_PAUSED = true;
        // The progress task was removed first, so it never queries the released player.
        mp.release();
        stopForeground(true);
        refreshScreens();
        super.onDestroy();
    }
}
