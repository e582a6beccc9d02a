/*
 * Abstract base that gives each device model a feature map and a display name.
 */
package app.device.model;

import android.util.SparseArray;

public abstract class DeviceModel2 {
	protected String modelName;

	public abstract SparseArray<FeatureType> getFeatureMap();
	public abstract String getModelName();
}
