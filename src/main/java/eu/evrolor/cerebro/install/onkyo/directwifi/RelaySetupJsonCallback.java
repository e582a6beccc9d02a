/*
 * Parses a device's setup JSON reply, registers the device as a new camera in CameraStore and then
 * sends time settings. A nonzero or missing status, or a JSON error, makes the fragment retry in
 * mode 1. The fragment's deviceInfoByMac entry for devId supplies the skypeId used as deviceUuid
 * and the firmware version, while the reply supplies the password, uuid, serial number and
 * hardware version. Before the new camera is added, the old badge and sequence counts and any
 * stored camera with the same uuid are cleared, and the new camera becomes the store's last
 * position.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import app.device.model.DeviceModel;
import app.aws.RelayClient.DeviceState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.cerebro.ProductImageResolver.ProductType;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

import org.json.JSONException;
import org.json.JSONObject;

class RelaySetupJsonCallback extends com.loopj.android.http.TextHttpResponseHandler {

    final DirectWiFiConnectionFrag frag;

    final String devId;

    final String model;

    RelaySetupJsonCallback(DirectWiFiConnectionFrag frag, String devId, String model) {
        this.frag = frag;
        this.devId = devId;
        this.model = model;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response, Throwable throwable) {
        frag.retryWithMode(1, devId);
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response) {
        try {
            JSONObject json = new JSONObject(response);

            // A missing status defaults to -1, so it counts as a failure.
            int status = json.optInt("status", -1);
            if (status != 0) {
                frag.retryWithMode(1, devId);
                return;
            }
            // A second parse gives a copy for the log with skypePwd removed, while json keeps the
            // password for the camera below.
            JSONObject logJson = new JSONObject(response);
            logJson.remove("skypePwd");
            Logger.buildLogMessage("Setup Json: " + logJson.toString(2));
            String skypePass = json.optString("skypePwd");
            // getString throws JSONException when uuid is absent, which leads to the mode-1 retry
            // in the catch block.
            String skypeId = json.getString("uuid");
            String subModelId = json.optString("serialNo");
            // An ICAMHD_A1 reply with no serialNo gets submodel A1, since optString returns an
            // empty string for a missing key.
            if (this.model.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(subModelId)) {
                subModelId = "A1";
            }
            int hwVer = json.optInt("hwver");
            JSONObject deviceJson = (JSONObject) frag.deviceInfoByMac.get(this.devId);
            frag.deviceUuid = deviceJson.optString("skypeId");
            String fmVer = NetworkUtils.getVersionFromJson(deviceJson);
            // The counters are reset on the existing entry for this uuid before that entry is
            // removed, so a reinstalled device starts from zero.
            SettingsStore.getInstance(frag.context).setBadgeNumber(CameraStore.getInstance().getCamera(frag.deviceUuid), 0);
            SettingsStore.getInstance(frag.context).setSequenceNumber(CameraStore.getInstance().getCamera(frag.deviceUuid), 0);
            CameraStore.getInstance().removeCamera(frag.deviceUuid);
            int hwCode = ProductType.UNKNOWN.code;
            // An hwver of 0, also the optInt default when the key is absent, carries no variant
            // bits. Here only an AR2 install of an ICAMPRO_FHD model gets a special avatar code,
            // and no hardware version is stored.
            if (hwVer == 0) {
                if (frag.deviceType == DeviceType.AR2 && this.model.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                    hwCode = ProductType.PURE_ICAMPRO_DELUXE.code;
                }
                CameraSettings newCam = CameraStore.getInstance().addCamera(this.model, frag.deviceUuid, this.devId, skypeId, "");
                newCam.setFirmwareVersion(fmVer);
                newCam.setPassword(skypePass);
                newCam.setViewer(false);
                newCam.setSubmodelId(subModelId);
                newCam.setStatus(DeviceState.ONLINE.code);
                newCam.setCustomizedAvatar(hwCode);
                newCam.setBackgroundType(DisplayMode.LIVE.value);
            } else {
                // Hardware version bits select the product variant
                if (this.model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVer >> 6) & 1) == 1) {
                    // Bits are tested in order and the first match wins: an ICAMPRO_FHD with hwVer
                    // 72 (bits 6 and 3 set) gets PURE_AR2, not the deluxe code.
                    hwCode = ProductType.PURE_AR2.code;
                } else if (this.model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVer >> 3) & 1) == 1) {
                    hwCode = ProductType.PURE_ICAMPRO_DELUXE.code;
                } else if (this.model.equals(DeviceModel.AR3.modelCode) && ((hwVer >> 9) & 1) == 1) {
                    // Bit 9, value 512, marks an AR3 model as the AR3S variant.
                    hwCode = ProductType.PURE_AR3S.code;
                } else if (this.model.equals(DeviceModel.KOOVA.modelCode) && ((hwVer >> 11) & 1) == 1) {
                    // Bit 11, value 2048, marks a KOOVA model as the iSensor Pro variant; with no
                    // matching bit, hwCode stays UNKNOWN.
                    hwCode = ProductType.PURE_ISENSOR_PRO.code;
                }
                CameraSettings newCam = CameraStore.getInstance().addCamera(this.model, frag.deviceUuid, this.devId, skypeId, "");
                newCam.setFirmwareVersion(fmVer);
                // Only this branch records the hardware version; the other fields match the hwVer
                // 0 branch.
                newCam.setHardwareVersion(hwVer);
                newCam.setPassword(skypePass);
                newCam.setViewer(false);
                newCam.setSubmodelId(subModelId);
                newCam.setStatus(DeviceState.ONLINE.code);
                newCam.setCustomizedAvatar(hwCode);
                newCam.setBackgroundType(DisplayMode.LIVE.value);
            }
            // Sets the last position to count - 1, the slot of the camera just added if addCamera
            // appends it; PostInstallLaunchTask reads this position later.
            CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);
            // Removes any snapshot file stored under this uuid, so none is left over from before
            // the camera was added again.
            ImageFileUtils.getSnapshotFile(frag.activity, frag.deviceUuid).delete();
            // The flow reaches the time-settings step only after the camera has been stored.
            frag.sendTimeSettings(this.devId);
        } catch (JSONException e) {
            e.printStackTrace();
            frag.retryWithMode(1, devId);
        }
    }

}
