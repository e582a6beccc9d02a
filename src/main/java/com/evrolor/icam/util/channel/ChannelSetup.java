package com.evrolor.icam.util.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

/**
 * Makes an alert channel known to the system (Android 8 and later), with its sound and vibration.
 */
public class ChannelSetup {

    private final Context context;
    private final AlertChannel channel;

    public ChannelSetup(Context context, AlertChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    public void setup() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel notificationChannel = new NotificationChannel(channel.id(), channel.name(),
                NotificationManager.IMPORTANCE_HIGH);
        String sound = channel.soundUri();
        notificationChannel.setSound(sound == null ? null : Uri.parse(sound), new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        long[] vibration = channel.vibrationPattern();
        notificationChannel.enableVibration(vibration != null);
        notificationChannel.setVibrationPattern(vibration);
        context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }
}
