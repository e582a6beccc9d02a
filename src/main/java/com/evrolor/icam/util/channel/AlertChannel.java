package com.evrolor.icam.util.channel;

import android.content.Context;
import android.media.RingtoneManager;

import com.evrolor.icam.util.CameraStore;

/**
 * A notification channel for alerts: one per camera, with the camera's alert sound and vibration choice (a channel
 * keeps its settings once made, so each choice has its own id), or one by name with sound and vibration.
 */
public class AlertChannel {

    private final String id;
    private final String name;
    private final boolean sound;
    private final boolean vibration;

    public AlertChannel(Context context, CameraStore.CameraSettings camera) {
        this(camera.getId() + (camera.isAlertSound() ? "_sound" : "") + (camera.isAlertVibration() ? "_vibration" : ""),
                camera.getDisplayName(), camera.isAlertSound(), camera.isAlertVibration());
    }

    public AlertChannel(Context context, String id) {
        this(id, id, true, true);
    }

    private AlertChannel(String id, String name, boolean sound, boolean vibration) {
        this.id = id;
        this.name = name;
        this.sound = sound;
        this.vibration = vibration;
    }

    public String id() {
        return id;
    }

    String name() {
        return name;
    }

    /** The sound, or null for none. */
    public String soundUri() {
        return sound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString() : null;
    }

    /** The vibration, or null for none. */
    public long[] vibrationPattern() {
        return vibration ? new long[]{0, 500, 250, 500} : null;
    }
}
