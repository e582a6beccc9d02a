/*
 * Handles the reply to a device setup request. A zero status stores the device as an online camera
 * with its firmware, password, submodel and avatar, deletes its cached snapshot, subscribes it for
 * push messages outside AP mode and then starts time sync. A failed request, a non-zero or missing
 * status or a JSON error retries with code 1.
 */
package eu.evrolor.cerebro.install.frag;

import eu.evrolor.cerebro.ProductImageResolver.ProductType;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.setting.DisplayMode;
import eu.evrolor.cerebro.prefs.SettingsStore;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;
import app.aws.RelayClient;
import app.device.model.DeviceModel;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class SetupDeviceResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

    final SetupDeviceFrag setupFrag;
    final String deviceKey;
    final String model;

    SetupDeviceResponseHandler(SetupDeviceFrag setupFrag, String deviceKey, String model) {
        this.setupFrag = setupFrag;
        this.deviceKey = deviceKey;
        this.model = model;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody, Throwable error) {
        setupFrag.scheduleRetry(1, deviceKey);
        error.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String content) {
        try {
            JSONObject setupJson = new JSONObject(content);
            int result = setupJson.optInt("status", -1);
            // status defaults to -1 when absent, so a reply without it is retried.
            if (result != 0) {
                setupFrag.scheduleRetry(1, deviceKey);
                return;
            }

            // Keep the device password out of the log
            JSONObject loggedJson = new JSONObject(setupJson.toString());
            loggedJson.remove("skypePwd");
            Logger.buildLogMessage("Setup Json: " + loggedJson.toString(2));

            final String password = setupJson.optString("skypePwd");
            // Unlike the other fields, uuid is required: getString throws when it is absent, and
            // that leads to a retry.
            final String uuid = setupJson.getString("uuid");
            final String serialNo = setupJson.optString("serialNo");
            final String subId;
            // ICAMHD_A1 with an empty serialNo gets submodel "A1"; otherwise serialNo is used as
            // it is, even when empty.
            if (model.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(serialNo)) {
                subId = "A1";
            } else {
                subId = serialNo;
            }

            // optInt gives 0 when hwver is absent, so such replies take the hwver == 0 branch.
            int hwver = setupJson.optInt("hwver");
            // accountId and the firmware version come from the discovered device entry under
            // deviceKey, not from this reply.
            JSONObject deviceJson = setupFrag.devices.get(deviceKey);
            setupFrag.accountId = deviceJson.optString("skypeId");
            String fwVersion = NetworkUtils.getVersionFromJson(deviceJson);

            // Badge number and sequence number should be reset
            SettingsStore.getInstance(setupFrag.context).setBadgeNumber(CameraStore.getInstance().getCamera(setupFrag.accountId), 0);
            SettingsStore.getInstance(setupFrag.context).setSequenceNumber(CameraStore.getInstance().getCamera(setupFrag.accountId), 0);
            CameraStore.getInstance().removeCamera(setupFrag.accountId);

            int customizedAvatar = ProductType.UNKNOWN.code;
            // Without hardware bits, the avatar can only come from the chosen product: AR2 with an
            // ICAMPRO_FHD model gets the deluxe avatar, anything else stays UNKNOWN, and no
            // hardware version is stored.
            if (hwver == 0) {
                if (setupFrag.product == DeviceType.AR2 && model.equals(DeviceModel.ICAMPRO_FHD.modelCode)) {
                    customizedAvatar = ProductType.PURE_ICAMPRO_DELUXE.code;
                }
                CameraStore.CameraSettings newCamera = CameraStore.getInstance().addCamera(model, setupFrag.accountId, deviceKey, uuid, "");
                newCamera.setFirmwareVersion(fwVersion);
                newCamera.setPassword(password);
                newCamera.setViewer(false);
                newCamera.setSubmodelId(subId);
                newCamera.setStatus(RelayClient.DeviceState.ONLINE.code);
                newCamera.setCustomizedAvatar(customizedAvatar);
                newCamera.setBackgroundType(DisplayMode.LIVE.value);
            } else {
                // The bits are tested in order and the first match wins. For example, hwver 72 has
                // bits 6 (64) and 3 (8) set, so an ICAMPRO_FHD gets PURE_AR2, not deluxe. Bit 9
                // (512) applies to AR3 and bit 11 (2048) to KOOVA.
                if (model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwver >> 6) & 0x01) == 1) {
                    customizedAvatar = ProductType.PURE_AR2.code;
                } else if (model.equals(DeviceModel.ICAMPRO_FHD.modelCode) && ((hwver >> 3) & 0x01) == 1) {
                    customizedAvatar = ProductType.PURE_ICAMPRO_DELUXE.code;
                } else if (model.equals(DeviceModel.AR3.modelCode) && ((hwver >> 9) & 0x1) == 1) {
                    customizedAvatar = ProductType.PURE_AR3S.code;
                } else if (model.equals(DeviceModel.KOOVA.modelCode) && ((hwver >> 11) & 0x01) == 1) {
                    customizedAvatar = ProductType.PURE_ISENSOR_PRO.code;
                }
                CameraStore.CameraSettings newCamera = CameraStore.getInstance().addCamera(model, setupFrag.accountId, deviceKey, uuid, "");
                newCamera.setFirmwareVersion(fwVersion);
                newCamera.setHardwareVersion(hwver);
                newCamera.setPassword(password);
                newCamera.setViewer(false);
                newCamera.setSubmodelId(subId);
                newCamera.setStatus(RelayClient.DeviceState.ONLINE.code);
                newCamera.setCustomizedAvatar(customizedAvatar);
                newCamera.setBackgroundType(DisplayMode.LIVE.value);
            }

            // Set the last camera to last position
            CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);

            // Remove the cached image
            File imageFile = ImageFileUtils.getSnapshotFile(setupFrag.activity, setupFrag.accountId);
            // The delete result is ignored, so a missing snapshot file is not an error.
            imageFile.delete();

            // Setups in AP mode skip the push subscription.
            if (!setupFrag.apMode) {
                PushMsgIntentService.requestSubscribeDevice(setupFrag.activity, setupFrag.accountId);
            }

            // Time sync follows only once the camera is stored.
            setupFrag.sendTimeSync(deviceKey);

        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSON errors are retried; other runtime exceptions escape onSuccess.
            setupFrag.scheduleRetry(1, deviceKey);
        }
    }
}
