/*
 * Describes the iCam Pro FHD model by its supported features. A static block runs once when the
 * class loads, logs a header and each feature, and stores every feature in a SparseArray keyed by
 * its position in the list. Every instance returns that one shared map along with the name its
 * constructor sets.
 */
package app.device.model;

import android.util.SparseArray;

import com.evrolor.icam.util.Logger;

public class ICamProModel extends DeviceModel2 {
	/**
	 * Order matters here: each entry's index becomes its key, so VIDEO_CALL is key 0 and MD_ENGINE
	 * is key 31.
	 */
	private static final FeatureType[] features = {
		FeatureType.VIDEO_CALL,
		FeatureType.MOTION_CONTROL,
		FeatureType.AVATAR,
		FeatureType.SETUP,
		FeatureType.ADD_WIFI,
		FeatureType.ADD_DEVICE,
		FeatureType.VIEWER,
		FeatureType.MUSIC_PLAYER,
		FeatureType.GOOGLE_DRIVE,
		FeatureType.MANUAL,
		FeatureType.ALERT,
		FeatureType.MOTION_TRACK,
		FeatureType.FRONT_MOTION_SENSOR,
		FeatureType.BACK_MOTION_SENSOR,
		FeatureType.AUDIO_SENSOR,
		FeatureType.AUDIO_SENSITIVITY,
		FeatureType.ALERT_MODE,
		FeatureType.SOUND_NOTIFICATION,
		FeatureType.VIBRANT_NOTIFICATION,
		FeatureType.INTRUDER_ALERT,
		FeatureType.PHONE_ALARM,
		FeatureType.SOUND_ALARM,
		FeatureType.SUPPORT_FHD,
		FeatureType.EXTERNAL_SDCARD,
		FeatureType.UPLOAD_CIFS,
		FeatureType.SPEAKER,
		FeatureType.MICRO_PHONE,
		FeatureType.TWOWAY_AUDIO,
		FeatureType.NIGHT_VISION,
		FeatureType.BACKLIGHT_COMPENSATION,
		FeatureType.FLIP_VIDEO,
		FeatureType.MD_ENGINE
	};

	private static final SparseArray<FeatureType> featureMap = new SparseArray<>();

	static {
		Logger.buildLogMessage(ICamProModel.class.getSimpleName() + " Device feature list:");

		int i = 0;
		for (FeatureType feature : features) {
			Logger.buildLogMessage(" " + feature);
			featureMap.put(i, feature);
			i++;
		}
	}

	public ICamProModel() {
		modelName = "iCamPro FHD";
	}

	@Override
	public SparseArray<FeatureType> getFeatureMap() {
		// Returns the shared static map itself, so a put or remove by any caller changes what
		// every instance reports.
		return featureMap;
	}

	@Override
	public String getModelName() {
		return modelName;
	}
}
