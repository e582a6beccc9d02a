/*
 * Handles the HTTP reply from a device being installed over ethernet. When the reply JSON has
 * "status" 0, it registers the device in CameraStore with its password, UUID, submodel, firmware
 * version and an avatar derived from the hardware version bits, then hands off to the fragment's
 * syncTime. A transport failure, a non-zero or missing status, or a JSONException instead calls
 * scheduleRetry with kind 1 for the same device id. Before this runs, the fragment's foundDevices
 * must hold an entry for deviceId. This handler overwrites the fragment's deviceAddress, which
 * later steps read.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import app.aws.RelayClient;
import app.device.model.DeviceModel;
import com.loopj.android.http.TextHttpResponseHandler;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;

import cz.msebera.android.httpclient.Header;
import eu.evrolor.cerebro.ProductImageResolver.ProductType;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

import org.json.JSONException;
import org.json.JSONObject;

class EthernetConnectionCallback extends TextHttpResponseHandler {
    final String deviceId;
    final String modelName;
    final EthernetConnectionFrag frag;

    EthernetConnectionCallback(EthernetConnectionFrag ecf,String id,String model){
        frag = ecf;
        deviceId = id;
        modelName = model;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        frag.scheduleRetry(1,deviceId);
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try    {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.optInt("status", -1);
            if (status == 0) {
                // This is a second parse, so removing the password from the logged copy leaves
                // jsonObject, which is read below, intact.
                JSONObject logJson = new JSONObject(s);
                logJson.remove("skypePwd");
                Logger.buildLogMessage("Setup Json: " + logJson.toString(2));
                String password = jsonObject.optString("skypePwd");
                String UUID = jsonObject.getString("uuid");
                String subModelId = jsonObject.optString("serialNo");
                // optString gives "" when "serialNo" is absent, so an A1 model that reports no
                // serial gets the submodel id "A1".
                if(modelName.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(subModelId)){
                    subModelId="A1";
                }

                int hwVersion = jsonObject.optInt("hwver");
                // Precondition: foundDevices has an entry for deviceId; its "skypeId" becomes the
                // address under which the camera is stored.
                JSONObject device = frag.foundDevices.get(deviceId);
                frag.deviceAddress = device.optString("skypeId");
                String version = NetworkUtils.getVersionFromJson(device);
                // Badge and sequence counters for any earlier record at this address are reset to
                // 0, and that record is then removed before the new one is added below.
                SettingsStore.getInstance(frag.context).setBadgeNumber(CameraStore.getInstance().getCamera(frag.deviceAddress), 0);
                SettingsStore.getInstance(frag.context).setSequenceNumber(CameraStore.getInstance().getCamera(frag.deviceAddress), 0);
                CameraStore.getInstance().removeCamera(frag.deviceAddress);
                // The avatar stays UNKNOWN unless one of the rules below matches.
                int avatarId = ProductType.UNKNOWN.code;
                // optInt yields 0 when "hwver" is missing, so that case lands here too. With no
                // flag bits, only an AR2 product with the ICAMPRO_FHD model gets a specific
                // avatar, and the hardware version is not stored.
                if (hwVersion == 0) {
                    if (frag.product == DeviceType.AR2) {
                        if (modelName.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                            avatarId = ProductType.PURE_ICAMPRO_DELUXE.code;
                        }
                    }


                CameraStore.CameraSettings camera = CameraStore.getInstance().addCamera(modelName, frag.deviceAddress, deviceId, UUID, "");
                camera.setFirmwareVersion(version);
                camera.setPassword(password);
                camera.setViewer(false);
                camera.setSubmodelId(subModelId);
                camera.setStatus(RelayClient.DeviceState.ONLINE.code);
                camera.setCustomizedAvatar(avatarId);
                camera.setBackgroundType(DisplayMode.LIVE.value);
                } else {
                // hardware version flag bits identify the product variant
                if (modelName.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVersion >> 6) & 0x1) == 1) {
                    avatarId = ProductType.PURE_AR2.code;
                } else if (modelName.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwVersion >> 3) & 0x1) == 1) {
                    avatarId = ProductType.PURE_ICAMPRO_DELUXE.code;
                } else if (modelName.equals(DeviceModel.AR3.modelCode) && ((hwVersion >> 9) & 0x1) == 1) {
                    avatarId = ProductType.PURE_AR3S.code;
                } else if (modelName.equals(DeviceModel.KOOVA.modelCode) && ((hwVersion >> 11) & 0x1) == 1) {
                    avatarId = ProductType.PURE_ISENSOR_PRO.code;
                }


                CameraStore.CameraSettings camera = CameraStore.getInstance().addCamera(modelName, frag.deviceAddress, deviceId, UUID, "");
                camera.setFirmwareVersion(version);
                // Only this branch records the hardware version on the camera.
                camera.setHardwareVersion(hwVersion);
                camera.setPassword(password);
                camera.setViewer(false);
                camera.setSubmodelId(subModelId);
                camera.setStatus(RelayClient.DeviceState.ONLINE.code);
                camera.setCustomizedAvatar(avatarId);
                camera.setBackgroundType(DisplayMode.LIVE.value);
            }
                // The last position is set to the final index, which is the camera count minus 1.
                CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);
                // Deletes the stored snapshot file for this device address.
                ImageFileUtils.getSnapshotFile(frag.activity, frag.deviceAddress).delete();

                // A push subscription is requested only when the install is not in AP mode.
                if (!frag.apMode) {
                    PushMsgIntentService.requestSubscribeDevice(frag.activity, frag.deviceAddress);}
                frag.syncTime(deviceId);
                // Returning here is the only path that skips the retry at the end of the method.
                return;
            } }
        catch (JSONException e1) {
        e1.printStackTrace();}
        // This is reached when the status is not 0 and after a JSONException.
        frag.scheduleRetry(1,deviceId);
    }
}
