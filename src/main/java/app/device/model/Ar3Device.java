/*
 * Declares which features the AR3 camera supports. A static initializer logs the list and indexes
 * it into a map shared by all instances. getFeatureMap and getModelName just return that map and
 * the name set in the constructor.
 */
package app.device.model;

import android.util.SparseArray;
import com.evrolor.icam.util.Logger;

import static app.device.model.FeatureType.*;

public class Ar3Device extends DeviceModel2 {

    static {
        Logger.buildLogMessage(Ar3Device.class.getSimpleName() +
                                                           " Device feature list:");
    }

    /**
     * The only list here with MOTION_TRACK and BACK_MOTION_SENSOR. RECORDING_STAMP is absent, so
     * hideUnsupportedView hides views gated on it for this model.
     */
    private final static FeatureType[] features = {VIDEO_CALL,MOTION_CONTROL, AVATAR,
            SETUP, ADD_WIFI, ADD_DEVICE, VIEWER,
            GOOGLE_DRIVE, MANUAL, ALERT,
            MOTION_TRACK, FRONT_MOTION_SENSOR, BACK_MOTION_SENSOR,
            AUDIO_SENSOR, AUDIO_SENSITIVITY, ALERT_MODE,
            SOUND_NOTIFICATION, VIBRANT_NOTIFICATION,INTRUDER_ALERT,PHONE_ALARM, SOUND_ALARM,INTERNAL_EMMC,
            SUPPORT_FHD, UPLOAD_CIFS,
            SPEAKER, MICRO_PHONE, TWOWAY_AUDIO, NIGHT_VISION,
             BACKLIGHT_COMPENSATION, FLIP_VIDEO,MD_ENGINE};

    private static final SparseArray<FeatureType> featureMap = new SparseArray<>();

    static {
        int idx = 0;
        for(FeatureType feature : features) {
            Logger.buildLogMessage(" " + feature);
            // Post-increment stores the first feature at key 0.
            featureMap.put(idx++, feature);
        }
    }

    public Ar3Device() {
        super();
        this.modelName = "AR3";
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
