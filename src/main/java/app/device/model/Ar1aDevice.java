/*
 * Lists the AR1a camera's feature flags. When the class loads, each flag is logged and stored in a
 * static map keyed by its position, and getFeatureMap hands that map unchanged to every instance.
 */
package app.device.model;

import android.util.SparseArray;
import com.evrolor.icam.util.Logger;

import static app.device.model.FeatureType.*;

public class Ar1aDevice extends DeviceModel2 {

    static {
        Logger.buildLogMessage(Ar1aDevice.class.getSimpleName() +
                " Device feature list:");
    }

    /**
     * Compared with AR1, this list adds MUSIC_PLAYER and uses EXTERNAL_SDCARD instead of
     * INTERNAL_EMMC.
     */
    private final static FeatureType[] features = {VIDEO_CALL, AVATAR,
            SETUP, ADD_WIFI, ADD_DEVICE, VIEWER, MUSIC_PLAYER,
            GOOGLE_DRIVE, MANUAL, ALERT,
            FRONT_MOTION_SENSOR, AUDIO_SENSOR, AUDIO_SENSITIVITY, ALERT_MODE,
            SOUND_NOTIFICATION, VIBRANT_NOTIFICATION,INTRUDER_ALERT,PHONE_ALARM, SOUND_ALARM,
            SUPPORT_FHD, EXTERNAL_SDCARD, UPLOAD_CIFS,
            SPEAKER, MICRO_PHONE, TWOWAY_AUDIO, NIGHT_VISION,
            RECORDING_STAMP, BACKLIGHT_COMPENSATION, FLIP_VIDEO,MD_ENGINE};

    private static final SparseArray<FeatureType> featureMap = new SparseArray<>();

    static {
        int idx = 0;
        for(FeatureType feature : features) {
            Logger.buildLogMessage(" " + feature);
            featureMap.put(idx++, feature);
        }
    }

    public Ar1aDevice() {
        super();
        // Assigned after super(), so it replaces whatever the parent constructor stored in
        // modelName.
        this.modelName = "AR1a";
    }

    @Override
    public SparseArray<FeatureType> getFeatureMap() {
        return featureMap;
    }

    @Override
    public String getModelName () {
        return modelName;
    }
}
