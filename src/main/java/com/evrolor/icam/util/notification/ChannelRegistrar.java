package com.evrolor.icam.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Makes a notification channel known to the system (Android 8 and later) before anything is posted on it.
 */
public class ChannelRegistrar {

    private final NotificationChannelInfo channel;
    private final NotificationManager manager;

    public ChannelRegistrar(NotificationChannelInfo channel, NotificationManager manager) {
        this.channel = channel;
        this.manager = manager;
    }

    public void register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(channel.id(), channel.id(), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
