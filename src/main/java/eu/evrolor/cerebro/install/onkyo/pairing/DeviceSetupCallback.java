/*
 * Handles the HTTP reply to the local setup request for one discovered device. A JSON body with
 * status 0 replaces any stored camera of the same id with a new entry built from the reply and the
 * discovered device data. It then subscribes that id to push messages and moves the fragment on to
 * time sync. A failed request, a missing or non-zero status, or malformed JSON makes the fragment
 * retry with action 1, the value RelayActionRunnable treats as resending setup.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import org.json.JSONException;
import org.json.JSONObject;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;
import app.aws.RelayClient;
import app.device.model.DeviceModel;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import eu.evrolor.cerebro.ProductImageResolver.ProductType;
import eu.evrolor.cerebro.alert.PushMsgIntentService;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.prefs.SettingsStore;
import eu.evrolor.cerebro.setting.DisplayMode;

class DeviceSetupCallback extends TextHttpResponseHandler {
   final QrCodeFragment owner;
   final String deviceKey;
   final String modelName;

   DeviceSetupCallback(QrCodeFragment qrCodeFragment, String key, String model) {
      owner = qrCodeFragment;
      deviceKey = key;
      modelName = model;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      // The retry is requested before the stack trace is printed.
      owner.retryConnection(1, deviceKey);
      throwable.printStackTrace();
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String responseString) {
      try {
         JSONObject setupJson = new JSONObject(responseString);
         // optInt gives -1 when status is absent, so only an explicit 0 takes the success path;
         // anything else falls through to the retry at the end.
         if(setupJson.optInt("status", -1) == 0) {
            // The copy lets the password be removed for logging while setupJson, which is still
            // read below, keeps it.
            JSONObject loggedJson = new JSONObject(setupJson.toString());
            loggedJson.remove("skypePwd");
            Logger.logDebug("Setup Json: " + loggedJson.toString(2));
            String password = setupJson.optString("skypePwd");
            // getString throws when uuid is missing, which leads through the catch to the retry;
            // the other fields fall back to an empty string or 0.
            String uuid = setupJson.getString("uuid");
            String submodelId = setupJson.optString("serialNo");
            // An A1 model reply without a serial number gets the submodel A1.
            if(modelName.equals(DeviceModel.ICAMHD_A1.modelCode) && "".equals(submodelId)) {
               submodelId = "A1";
            }

            int hwVersion = setupJson.optInt("hwver");
            // deviceKey must be a key in the discovered devices map, since its entry supplies the
            // device id and firmware version.
            JSONObject device = owner.devices.get(deviceKey);
            owner.deviceSkypeId = device.optString("skypeId");
            String firmwareVersion = NetworkUtils.getVersionFromJson(device);
            // The badge and sequence counters are reset while the old camera entry still exists,
            // because removeCamera follows right after.
            SettingsStore.getInstance(owner.context).setBadgeNumber(CameraStore.getInstance().getCamera(owner.deviceSkypeId), 0);
            SettingsStore.getInstance(owner.context).setSequenceNumber(CameraStore.getInstance().getCamera(owner.deviceSkypeId), 0);
            CameraStore.getInstance().removeCamera(owner.deviceSkypeId);
            // The avatar stays UNKNOWN unless one of the branches below picks a variant.
            int avatar = ProductType.UNKNOWN.code;
            // Hardware version 0 stores no hardware version. The avatar then comes from the
            // fragment's product type: AR2 with the ICAMPRO_FHD model gets the deluxe avatar.
            if(hwVersion == 0) {
               int customizedAvatar = owner.product == DeviceType.AR2 && modelName.equals(DeviceModel.ICAMPRO_FHD.modelCode)
                     ? ProductType.PURE_ICAMPRO_DELUXE.code : avatar;
               CameraSettings settings = CameraStore.getInstance().addCamera(modelName, owner.deviceSkypeId, deviceKey, uuid, "");
               settings.setFirmwareVersion(firmwareVersion);
               settings.setPassword(password);
               settings.setViewer(false);
               settings.setSubmodelId(submodelId);
               settings.setStatus(RelayClient.DeviceState.ONLINE.code);
               settings.setCustomizedAvatar(customizedAvatar);
               settings.setBackgroundType(DisplayMode.LIVE.value);
            } else {
               // single bits of the hardware version mark the product variant
               if(modelName.equals(DeviceModel.ICAMPRO_FHD.modelCode) && (hwVersion >> 6 & 1) == 1) {
                  // Bit 6 is tested before bit 3. For example, hwver 72 (binary 1001000, both bits
                  // set) with ICAMPRO_FHD gets this avatar, not the deluxe one.
                  avatar = ProductType.PURE_AR2.code;
               } else if(modelName.equals(DeviceModel.ICAMPRO_FHD.modelCode) && (hwVersion >> 3 & 1) == 1) {
                  avatar = ProductType.PURE_ICAMPRO_DELUXE.code;
               } else if(modelName.equals(DeviceModel.AR3.modelCode) && (hwVersion >> 9 & 1) == 1) {
                  avatar = ProductType.PURE_AR3S.code;
               } else if(modelName.equals(DeviceModel.KOOVA.modelCode) && (hwVersion >> 11 & 1) == 1) {
                  avatar = ProductType.PURE_ISENSOR_PRO.code;
               }

               // Apart from the hardware version and the avatar, these settings match the
               // hardware-version-0 branch.
               CameraSettings settings = CameraStore.getInstance().addCamera(modelName, owner.deviceSkypeId, deviceKey, uuid, "");
               settings.setFirmwareVersion(firmwareVersion);
               settings.setHardwareVersion(hwVersion);
               settings.setPassword(password);
               settings.setViewer(false);
               settings.setSubmodelId(submodelId);
               settings.setStatus(RelayClient.DeviceState.ONLINE.code);
               settings.setCustomizedAvatar(avatar);
               settings.setBackgroundType(DisplayMode.LIVE.value);
            }

            // Uses the count minus one, e.g. three stored cameras give position 2, the last index.
            CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);
            // Any snapshot file kept under this id is deleted along with the old settings.
            ImageFileUtils.getSnapshotFile(owner.activity, owner.deviceSkypeId).delete();
            PushMsgIntentService.requestSubscribeDevice(owner.activity, owner.deviceSkypeId);
            // Success ends here with time sync; leaving the if or the catch leads to the retry
            // below.
            owner.syncTime(deviceKey);
            return;
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      owner.retryConnection(1, deviceKey);
   }
}
