/*
 * Handles the reply to a setup request. On success it stores the device as a camera, deletes its
 * cached snapshot, subscribes it for push messages and moves on to time sync. A failed request, a
 * non-zero status or a JSON error schedules a retry with code 1.
 */
package eu.evrolor.cerebro.install.frag;

import eu.evrolor.cerebro.alert.PushMsgIntentService;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.NetworkUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class IcamhdSetupResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

    final SetupIcamhdFrag setupFrag;
    final JSONObject deviceInfo;
    final String model;

    IcamhdSetupResponseHandler(SetupIcamhdFrag setupFrag, JSONObject deviceInfo, String model) {
        this.setupFrag = setupFrag;
        this.deviceInfo = deviceInfo;
        this.model = model;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody, Throwable error) {
        setupFrag.scheduleRetry(1, deviceInfo);
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String content) {
        try {
            JSONObject setupJson = new JSONObject(content);
            // A missing status reads as -1 and is retried like any other non-zero status.
            int result = setupJson.optInt("status", -1);
            if (result != 0) {
                setupFrag.scheduleRetry(1, deviceInfo);
                return;
            }

            // Values already set on the fragment win; the reply's skypeId and skypePwd fill in
            // only empty ones.
            setupFrag.amId = setupFrag.amId.isEmpty() ? setupJson.optString("skypeId") : setupFrag.amId;
            setupFrag.devicePwd = setupFrag.devicePwd.isEmpty() ? setupJson.optString("skypePwd") : setupFrag.devicePwd;
            final String uuid = setupJson.optString("uuid");

            final String serialNo = setupJson.optString("serialNo");
            final String subId;
            // Model acc1308h01 with an empty serialNo gets submodel "A1"; any other combination
            // keeps serialNo as it is.
            if (model.equals("acc1308h01") && "".equals(serialNo)) {
                subId = "A1";
            } else {
                subId = serialNo;
            }

            // The firmware version comes from the discovery info, not from the setup reply.
            String fwVersion = NetworkUtils.getVersionFromJson(deviceInfo);

            CameraStore.getInstance().removeCamera(setupFrag.amId);
            CameraStore.CameraSettings newCamera = CameraStore.getInstance().addCamera(model, setupFrag.amId, setupFrag.deviceMac, uuid, "");
            newCamera.setFirmwareVersion(fwVersion);
            newCamera.setPassword(setupFrag.devicePwd);
            newCamera.setViewer(false);
            newCamera.setSubmodelId(subId);

            // Set the last camera to last position
            CameraStore.getInstance().setLastPosition(CameraStore.getInstance().getCameraCount() - 1);

            // Remove the cached image
            File imageFile = ImageFileUtils.getSnapshotFile(setupFrag.activity, setupFrag.amId);
            // The delete result is ignored, so a missing snapshot file is not treated as an error.
            imageFile.delete();

            PushMsgIntentService.requestSubscribeDevice(setupFrag.activity, setupFrag.amId);
            // Time sync is the next step and starts only after the camera is stored.
            setupFrag.sendTimeSync(deviceInfo);

        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSON errors are retried here; other exceptions propagate out of onSuccess.
            setupFrag.scheduleRetry(1, deviceInfo);
        }
    }
}
