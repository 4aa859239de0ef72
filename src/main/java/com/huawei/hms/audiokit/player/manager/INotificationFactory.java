package com.huawei.hms.audiokit.player.manager;

import android.app.Notification;

import com.huawei.hms.api.config.NotificationConfig;

/**
 * Custom notification creation.
 */
public interface INotificationFactory {
    /**
     * Create custom notification.
     *
     * @param config NotificationConfig
     * @return Notification
     */
    Notification createNotification(NotificationConfig config);
}
