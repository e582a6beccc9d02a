/*
 * Handles the reply to setCfg. Status 0 stores the device as a camera, and any other outcome
 * retries the setup.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;


import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.cerebro.alert.PushMsgIntentService;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response to the setup request sent to the found device.
 */
class InstallResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final IcamHdSetupFragment fragment;
    final JSONObject deviceInfo;
    final String model;

    InstallResponseHandler(IcamHdSetupFragment fragment, JSONObject deviceInfo, String model) {
        this.fragment = fragment;
        this.deviceInfo = deviceInfo;
        this.model = model;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody, Throwable arg3) {
        // Network failure retries the setup step (type 1) with the same device info.
        fragment.retryConnection(1, deviceInfo);
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody) {
        try {
            JSONObject jo = new JSONObject(responseBody);
            // A missing status reads as -1, so a body without it goes to the retry below.
            int status = jo.optInt("status", -1);


            if (status == 0) {
                // Credentials the fragment already holds win; only empty ones are filled from the
                // reply.
                fragment.skypeId = fragment.skypeId.isEmpty() ? jo.optString("skypeId"): fragment.skypeId;
                fragment.skypePwd = fragment.skypePwd.isEmpty() ? jo.optString("skypePwd"): fragment.skypePwd;

                // Device is installed successfully
                String uuid = jo.optString("uuid");
                String submodel = jo.optString("serialNo");
                // When the model equals that literal code and serialNo is empty, the submodel
                // becomes "A1".
                submodel = model.equals("acc1308h01") && "".equals(submodel)? "A1": submodel;
                String camSwVer = NetworkUtils.getVersionFromJson(deviceInfo);

                // Remove any previously set
                CameraStore.getInstance().removeCamera(fragment.skypeId);
                // Any earlier entry under this id is removed first, so the new entry replaces it;
                // randToken is stored in the third argument.
                CameraStore.CameraSettings camSet = CameraStore.getInstance().addCamera(model, fragment.skypeId, fragment.randToken, uuid, "");
                camSet.setFirmwareVersion(camSwVer);
                camSet.setPassword(fragment.skypePwd);
                camSet.setViewer(false);
                camSet.setSubmodelId(submodel);

                int lastPosition = CameraStore.getInstance().getCameraCount() - 1;
                CameraStore.getInstance().setLastPosition(lastPosition);

                File myFile = ImageFileUtils.getSnapshotFile(fragment.activity, fragment.skypeId);
                myFile.delete();
                PushMsgIntentService.requestSubscribeDevice(fragment.activity, fragment.skypeId);

                // The time sync is the next step, and the return skips the retry below.
                fragment.syncTime(deviceInfo);
                return ;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached on a non-zero status or an unparsable body, and costs one of the five retry
        // attempts.
        fragment.retryConnection(1, deviceInfo);

    }

}
