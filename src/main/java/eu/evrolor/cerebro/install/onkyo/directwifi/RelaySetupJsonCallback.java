package eu.evrolor.cerebro.install.onkyo.directwifi;

import app.sdk.core.device.DeviceModel;
import app.aws.DeviceState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.cerebro.ProductImageResolver.ProductModel;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

import org.json.JSONException;
import org.json.JSONObject;

class RelaySetupJsonCallback extends c.e.a.a.B {

    final DirectWiFiConnectionFrag frag;

    final String devId;

    final String model;

    RelaySetupJsonCallback(DirectWiFiConnectionFrag frag, String devId, String model) {
        this.frag = frag;
        this.devId = devId;
        this.model = model;
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String response, Throwable throwable) {
        DirectWiFiConnectionFrag.access$6200(frag, 1, devId);
        throwable.printStackTrace();
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String response) {
        try {
            JSONObject json = new JSONObject(response);

            int status = json.optInt("status", -1);
            if (status != 0) {
                DirectWiFiConnectionFrag.access$6200(frag, 1, devId);
                return;
            }
            Logger.buildLogMessage("Setup Json: " + json.toString(2));
            String skypePass = json.optString("skypePwd");
            String skypeId = json.getString("uuid");
            String subModelId = json.optString("serialNo");
            if (this.model.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(subModelId)) {
                subModelId = "A1";
            }
            int hwVer = json.optInt("hwver");
            JSONObject deviceJson = (JSONObject) frag.devicesJson.get(this.devId);
            frag.devSkypeId = deviceJson.optString("skypeId");
            String fmVer = NetworkUtils.getVersionFromJson(deviceJson);
            SettingsStore.getInstance(frag.appContext).setBadgeNumber(CameraStore.getInstance().getCamera(frag.devSkypeId), 0);
            SettingsStore.getInstance(frag.appContext).setSequenceNumber(CameraStore.getInstance().getCamera(frag.devSkypeId), 0);
            CameraStore.getInstance().removeCamera(frag.devSkypeId);
            int hwCode = ProductModel.UNKNOWN.code;
            if (hwVer == 0) {
                if (frag.deviceType == DeviceType.AR2 && this.model.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                    hwCode = ProductModel.PURE_ICAMPRO_DELUXE.code;
                }
                CameraSettings newCam = CameraStore.getInstance().addCamera(this.model, frag.devSkypeId, this.devId, skypeId, "");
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
                    hwCode = ProductModel.PURE_AR2.code;
                } else if (this.model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVer >> 3) & 1) == 1) {
                    hwCode = ProductModel.PURE_ICAMPRO_DELUXE.code;
                } else if (this.model.equals(DeviceModel.AR3.modelCode) && ((hwVer >> 9) & 1) == 1) {
                    hwCode = ProductModel.PURE_AR3S.code;
                } else if (this.model.equals(DeviceModel.KOOVA.modelCode) && ((hwVer >> 11) & 1) == 1) {
                    hwCode = ProductModel.PURE_ISENSOR_PRO.code;
                }
                CameraSettings newCam = CameraStore.getInstance().addCamera(this.model, frag.devSkypeId, this.devId, skypeId, "");
                newCam.setFirmwareVersion(fmVer);
                newCam.setHardwareVersion(hwVer);
                newCam.setPassword(skypePass);
                newCam.setViewer(false);
                newCam.setSubmodelId(subModelId);
                newCam.setStatus(DeviceState.ONLINE.code);
                newCam.setCustomizedAvatar(hwCode);
                newCam.setBackgroundType(DisplayMode.LIVE.value);
            }
            CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);
            ImageFileUtils.getSnapshotFile(frag.activity, frag.devSkypeId).delete();
            DirectWiFiConnectionFrag.access$5800(frag, this.devId);
        } catch (JSONException e) {
            e.printStackTrace();
            DirectWiFiConnectionFrag.access$6200(frag, 1, devId);
        }
    }

}
