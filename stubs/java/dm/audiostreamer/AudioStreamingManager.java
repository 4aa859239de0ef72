// Stand-in for the dm.audiostreamer library (not served by the registries here): streams one
// audio item at a time through android.media.MediaPlayer, reports its state, position and end to
// the subscribed CurrentSessionCallback, and shows a notification for the playing item.
package dm.audiostreamer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public class AudioStreamingManager {

    private static final String CHANNEL_ID = "audiostreamer";
    private static final int NOTIFICATION_ID = 4711;
    private static final long SEEK_UPDATE_MS = 1000;

    private static AudioStreamingManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MediaMetaData> mediaList = new ArrayList<>();
    private final Runnable seekUpdate = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (callback != null) {
                    callback.currentSeekBarPosition(player.getCurrentPosition());
                }
                handler.postDelayed(this, SEEK_UPDATE_MS);
            }
        }
    };

    private MediaPlayer player;
    private MediaMetaData currentAudio;
    private CurrentSessionCallback callback;
    private int state = PlaybackStateCompat.STATE_NONE;
    private boolean playMultiple;
    private boolean showPlayerNotification;
    private PendingIntent pendingIntent;

    private AudioStreamingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioStreamingManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioStreamingManager(context);
        }
        return instance;
    }

    public void setPlayMultiple(boolean playMultiple) {
        this.playMultiple = playMultiple;
    }

    public void setShowPlayerNotification(boolean show) {
        this.showPlayerNotification = show;
    }

    public void setPendingIntentAct(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void subscribesCallBack(CurrentSessionCallback callback) {
        this.callback = callback;
    }

    public void unSubscribeCallBack() {
        this.callback = null;
    }

    public MediaMetaData getCurrentAudio() {
        return currentAudio;
    }

    public boolean isPlaying() {
        return state == PlaybackStateCompat.STATE_PLAYING;
    }

    public void clearList() {
        mediaList.clear();
    }

    /** Resumes the item if it is the paused current one, otherwise starts streaming it. */
    public void onPlay(MediaMetaData item) {
        if (item == null) {
            return;
        }
        if (!mediaList.contains(item)) {
            mediaList.add(item);
        }
        if (player != null && state == PlaybackStateCompat.STATE_PAUSED && sameUrl(item, currentAudio)) {
            player.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
            scheduleSeekBarUpdate();
            return;
        }
        release();
        currentAudio = item;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnPreparedListener(mp -> {
            mp.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
            if (callback != null) {
                callback.playCurrent(mediaList.indexOf(currentAudio), currentAudio);
            }
            scheduleSeekBarUpdate();
        });
        player.setOnCompletionListener(mp -> onCompleted());
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            setState(PlaybackStateCompat.STATE_STOPPED);
            return true;
        });
        try {
            player.setDataSource(item.getMediaUrl());
            setState(PlaybackStateCompat.STATE_BUFFERING);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            setState(PlaybackStateCompat.STATE_STOPPED);
        }
    }

    public void onPause() {
        if (isPlaying()) {
            player.pause();
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public void onStop() {
        if (player != null) {
            release();
            setState(PlaybackStateCompat.STATE_STOPPED);
        }
    }

    /** Moves the playing item to the position in milliseconds. */
    public void onSeekTo(long position) {
        if (player != null && (state == PlaybackStateCompat.STATE_PLAYING
                || state == PlaybackStateCompat.STATE_PAUSED)) {
            player.seekTo((int) position);
        }
    }

    /** Reports the position to the callback now and every second while the item plays. */
    public void scheduleSeekBarUpdate() {
        handler.removeCallbacks(seekUpdate);
        handler.post(seekUpdate);
    }

    private void onCompleted() {
        int index = mediaList.indexOf(currentAudio);
        release();
        setState(PlaybackStateCompat.STATE_STOPPED);
        if (callback != null) {
            callback.playSongComplete();
        }
        if (playMultiple && index >= 0 && index + 1 < mediaList.size()) {
            MediaMetaData next = mediaList.get(index + 1);
            if (callback != null) {
                callback.playNext(index + 1, next);
            }
            onPlay(next);
        }
    }

    private void release() {
        handler.removeCallbacks(seekUpdate);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        if (callback != null) {
            callback.updatePlaybackState(newState);
        }
        updateNotification();
    }

    private void updateNotification() {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!showPlayerNotification || currentAudio == null || state == PlaybackStateCompat.STATE_STOPPED) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Audio",
                    NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(isPlaying() ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(currentAudio.getMediaTitle())
                .setContentText(currentAudio.getMediaArtist())
                .setContentIntent(pendingIntent)
                .setOngoing(isPlaying())
                .build());
    }

    private static boolean sameUrl(MediaMetaData a, MediaMetaData b) {
        return b != null && a.getMediaUrl() != null && a.getMediaUrl().equals(b.getMediaUrl());
    }
}
