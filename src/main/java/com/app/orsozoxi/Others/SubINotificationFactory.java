/*
 * Called by the audio kit whenever it needs the playback notification. Each call reads whether the
 * player is playing, posts the matching play or pause background to the listen button, and builds
 * a fresh notification from the config's song, singer, picture and pending intents. From Android O
 * the channel is created on every call; creating one with an existing id does not add a second
 * channel. Swiping the notification away sends the cancel broadcast, limited to this app's
 * package.
 */
package com.app.orsozoxi.Others;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.Button;

import androidx.core.app.NotificationCompat;

import com.app.orsozoxi.R;
import com.huawei.hms.api.config.NotificationConfig;
import com.huawei.hms.audiokit.player.manager.HwAudioManager;
import com.huawei.hms.audiokit.player.manager.INotificationFactory;

/**
 * Builds the playback notification that the HMS audio kit shows (song name, previous / play /
 * next actions from the config), and keeps the given listen button's icon in step with playback.
 */
public class SubINotificationFactory implements INotificationFactory {
    private static final String CHANNEL_ID = "orso_audio";
    private final Application application;
    private final HwAudioManager audioManager;
    private final Button button;

    public SubINotificationFactory(Application application, HwAudioManager audioManager, Button button) {
        this.application = application;
        this.audioManager = audioManager;
        this.button = button;
    }

    @Override
    public Notification createNotification(NotificationConfig config) {
        // A missing player manager counts as not playing, so the button and the middle action show
        // play.
        boolean playing = audioManager.getPlayerManager() != null && audioManager.getPlayerManager().isPlaying();
        if (button != null) {
            // The background is set through post so it runs on the button's UI thread, whatever
            // thread this callback arrives on.
            button.post(() -> button.setBackgroundResource(playing ? R.drawable.btn_pauseheader : R.drawable.btn_playheader));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) application.getSystemService(Application.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, application.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent cancel = new Intent(PlayActions.CANCEL_NOTIFICATION).setPackage(application.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(config.getSongName())
                .setContentText(config.getSingerName())
                .setLargeIcon(config.getBitmap())
                .setOngoing(playing)
                .setDeleteIntent(PendingIntent.getBroadcast(application, 0, cancel, PendingIntent.FLAG_IMMUTABLE));
        // With an empty queue the notification has no previous, play or next actions, only its
        // title, text and picture.
        if (!config.isQueueEmpty()) {
            // Action titles are empty strings; the icons alone tell previous, play or pause, and
            // next.
            builder.addAction(android.R.drawable.ic_media_previous, "", config.getPrePendingIntent())
                    .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, "",
                            config.getPlayPendingIntent())
                    .addAction(android.R.drawable.ic_media_next, "", config.getNextPendingIntent());
        }
        return builder.build();
    }
}
