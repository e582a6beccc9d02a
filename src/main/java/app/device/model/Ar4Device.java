/*
 * Describes the AR4 camera by a reduced feature list that is indexed into a static map at class
 * load. Every instance returns that same map, which the factory's lookup helpers search.
 */
package app.device.model;

import android.util.SparseArray;
import com.evrolor.icam.util.Logger;

import static app.device.model.FeatureType.*;

public class Ar4Device extends DeviceModel2 {

    static {
        Logger.buildLogMessage(Ar4Device.class.getSimpleName() +
                                                           " Device feature list:");
    }

    /**
     * Shortest of the AR lists: it has no ADD_WIFI, audio sensing, speaker, microphone, two-way
     * audio or night vision entries, so hasFeature returns false for each of them.
     */
    private final static FeatureType[] features = {VIDEO_CALL, AVATAR,
            SETUP, ADD_DEVICE, VIEWER,
            GOOGLE_DRIVE, MANUAL, ALERT,
            FRONT_MOTION_SENSOR, ALERT_MODE,
            SOUND_NOTIFICATION, VIBRANT_NOTIFICATION, PHONE_ALARM, INTERNAL_EMMC,
            SUPPORT_FHD,UPLOAD_CIFS,RECORDING_STAMP,BACKLIGHT_COMPENSATION, FLIP_VIDEO,MD_ENGINE};

    private static final SparseArray<FeatureType> featureMap = new SparseArray<>();

    static {
        int idx = 0;
        for(FeatureType feature : features) {
            Logger.buildLogMessage(" " + feature);
            featureMap.put(idx++, feature);
        }
    }

    public Ar4Device() {
        super();
        this.modelName = "AR4";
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
