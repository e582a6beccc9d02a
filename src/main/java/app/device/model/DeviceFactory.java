/*
 * Turns stored camera settings into a per-model capability object and answers feature queries
 * against it. createDevice reads the model id, submodel id and hardware version, resolveClassName
 * maps them through the DeviceModel table to a class name, and reflection instantiates that class.
 * hasFeature and isFeatureSupported scan the object's position-keyed feature map.
 * hideUnsupportedView relies on hasFeature, while isFeatureSupported builds a new device from the
 * camera store on each call.
 */
package app.device.model;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import static app.device.model.DeviceModel.AR1a;
import static app.device.model.DeviceModel.ICAMPRO_FHD;

public class DeviceFactory {
    private static final String TAG = "f";

    /**
     * Returns null when the resolved class cannot be loaded or instantiated. Null settings resolve
     * like an unknown model with version 0.
     */
    public static final  DeviceModel2 createDevice(CameraStore.CameraSettings cameraSettings) {
        DeviceModel2 device = null;
        String className;
        int hwVersion = (cameraSettings == null) ? 0 : cameraSettings.getHardwareVersion();
        String modelName = (cameraSettings == null) ? "" : cameraSettings.getModelId();
        String serialNo = (cameraSettings == null) ? "" : cameraSettings.getSubmodelId();

        // An empty submodel id under the iCamHD code is mapped to A1, so such cameras resolve to
        // IcamHdA1Device instead of the EMPTY fallback.
        if (modelName.equals(DeviceModel.ICAMHD_A1.modelCode) && serialNo.isEmpty()) {
            serialNo = "A1";
        }

        className = resolveClassName(modelName, serialNo, hwVersion);

        Logger.buildLogMessage("className: " + className);
        try {
            // Needs an accessible no-argument constructor; if that fails, or the class is missing,
            // the caught exception leaves device null.
            device = (DeviceModel2)Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return device;
    }

    private static String resolveClassName(String modelId, String subModelId, int fwVersion) {
        String className;

        String msg = "modelName: " + modelId + " serialNo: " + subModelId;
        Logger.buildLogMessage(msg);
        // Default when nothing below matches, including an iCamHD submodel other than A1, B1, B2
        // or D1.
        className = DeviceModel.EMPTY.getClassName();
        if(DeviceModel.ICAMHD_A1.modelCode.equals(modelId)) {
            if(DeviceModel.ICAMHD_A1.serialSuffix.equals(subModelId)) {
                className = DeviceModel.ICAMHD_A1.getClassName();
            } else if(DeviceModel.ICAMHD_B1.serialSuffix.equals(subModelId)) {
                className = DeviceModel.ICAMHD_B1.getClassName();
            } else if(DeviceModel.ICAMHD_B2.serialSuffix.equals(subModelId)) {
                className = DeviceModel.ICAMHD_B2.getClassName();
            } else if(DeviceModel.ICAMHD_D1.serialSuffix.equals(subModelId)) {
                className = DeviceModel.ICAMHD_D1.getClassName();
            }
        } else {
            // Scans entries in declaration order and stops at the first match. ICAMPRO_FHD and
            // AR1a share one model code, so a plain code match would always pick whichever comes
            // first. Reaching either one with that code instead chooses between them by the
            // version passed in from createDevice.
            for (DeviceModel avatar : DeviceModel.values()) {
                if(avatar == ICAMPRO_FHD || avatar == AR1a) {
                    if(ICAMPRO_FHD.modelCode.equals(modelId)) {
                        // AR1a shares the iCamPro model code and is told apart by version 0x1012
                        if(fwVersion == 0x1012) {
                            className = AR1a.getClassName();
                        } else {
                            className = ICAMPRO_FHD.getClassName();
                        }
                        break;
                    }
                } else if(avatar.modelCode.equals(modelId)) {
                    className = avatar.getClassName();
                    break;
                }
            }
        }
        return className;
    }

    public static boolean hasFeature(FeatureType feature, DeviceModel2 iDev) {
        boolean isFound = false;
        if(feature != null && iDev != null) {
            SparseArray<FeatureType> featureMap = iDev.getFeatureMap();
            // Assumes keys 0 to size-1 with no gaps, as the device classes' static initializers
            // build them.
            for (int idx = 0; idx < featureMap.size(); idx++) {
                if (featureMap.get(idx).equals(feature)) {
                    isFound = true;
                    break;
                }
            }
        } else {
            Log.e(TAG, "Invalid show layout argument");
        }

        return isFound;
    }

    public static void hideUnsupportedView(FeatureType feature, int targetId, Activity parentActivity, View parent, DeviceModel2 iDev) {
        // This method only ever hides views: a supported feature leaves the view's visibility as
        // it was. parent and parentActivity are dereferenced without checks, so callers must pass
        // both non-null.
        if(feature != null && targetId != 0 && iDev != null) {
            Logger.buildLogMessage("feature: " + feature);
            // parentActivity is used only to turn targetId into its resource entry name for this
            // log line.
            Logger.buildLogMessage("Target id: R.id." +
                    parentActivity.getResources().getResourceEntryName(targetId));
            Logger.buildLogMessage("iDev: " + iDev.getClass().getCanonicalName());
            View target = parent.findViewById(targetId);
            if(target != null) {
                if(!hasFeature(feature, iDev)) {
                    target.setVisibility(View.GONE);
                }
            } else {
                Log.e(TAG, "Invalid layout view argument");
            }
        } else {
            Log.e(TAG, "Invalid show layout argument");
        }
    }

    public static boolean isFeatureSupported(FeatureType feature, String deviceId) {
        boolean supported = false;
        CameraStore.CameraSettings cameraSettings = CameraStore.getInstance().getCamera(deviceId);
        if(cameraSettings == null) {
            Logger.logWarn("icam == null");
            return supported;
        }
        DeviceModel2 iDev = DeviceFactory.createDevice(cameraSettings);
        if(iDev != null) {
            SparseArray<FeatureType> featureMap = iDev.getFeatureMap();
            for (int idx = 0; idx < featureMap.size(); idx++) {
                if (featureMap.get(idx).equals(feature)) {
                    supported = true;
                    // For ICamProModel devices, model-level support is not final for
                    // MOTION_CONTROL: bit 12 of the stored hardware version can override it. For
                    // example, 0x1000 shifts to 1 and gives false, while 0x2000 shifts to 2, masks
                    // to 0 and stays true.
                    if(feature == FeatureType.MOTION_CONTROL) {
                        if(iDev instanceof ICamProModel) {
                            // Bit 12 of the hardware version set means no motion control
                            int hwVer = cameraSettings.getHardwareVersion();
                            if(((hwVer >> 12) & 0x01) == 1) {
                                supported = false;
                            }
                        }
                    }
                    break;
                }
            }
        } else {
            Log.w(TAG, "Device id: " + deviceId + "is null");
        }
        return supported;
    }
}
