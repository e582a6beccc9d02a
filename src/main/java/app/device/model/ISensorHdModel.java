/*
 * Describes the iSensorHD model. A static block fills a shared SparseArray once at class load with
 * the listed features keyed 0 to 23, logging each one. Every instance returns that map and the
 * name set by its constructor.
 */
package app.device.model;

import android.util.SparseArray;

import com.evrolor.icam.util.Logger;

public class ISensorHdModel extends DeviceModel2 {
	/**
	 * GOOGLE_DRIVE sits at key 7 here but at key 8 in the iCare list, so a key only has meaning
	 * inside its own model's map.
	 */
	private static final FeatureType[] features = {
		FeatureType.VIDEO_CALL,
		FeatureType.MOTION_CONTROL,
		FeatureType.AVATAR,
		FeatureType.SETUP,
		FeatureType.ADD_WIFI,
		FeatureType.ADD_DEVICE,
		FeatureType.VIEWER,
		FeatureType.GOOGLE_DRIVE,
		FeatureType.MANUAL,
		FeatureType.ALERT,
		FeatureType.FRONT_MOTION_SENSOR,
		FeatureType.AUDIO_SENSOR,
		FeatureType.AUDIO_SENSITIVITY,
		FeatureType.INTRUDER_ALERT,
		FeatureType.ALERT_MODE,
		FeatureType.SOUND_NOTIFICATION,
		FeatureType.VIBRANT_NOTIFICATION,
		FeatureType.INTERNAL_EMMC,
		FeatureType.MICRO_PHONE,
		FeatureType.UPLOAD_CIFS,
		FeatureType.LED_LIGHT_MODE,
		FeatureType.RECORDING_STAMP,
		FeatureType.BACKLIGHT_COMPENSATION,
		FeatureType.FLIP_VIDEO
	};

	private static final SparseArray<FeatureType> featureMap = new SparseArray<>();

	static {
		Logger.buildLogMessage(ISensorHdModel.class.getSimpleName() + " Device feature list:");

		int i = 0;
		for (FeatureType feature : features) {
			Logger.buildLogMessage(" " + feature);
			featureMap.put(i, feature);
			i++;
		}
	}

	public ISensorHdModel() {
		modelName = "iSensorHD";
	}

	@Override
	public SparseArray<FeatureType> getFeatureMap() {
		return featureMap;
	}

	@Override
	public String getModelName() {
		return modelName;
	}
}
