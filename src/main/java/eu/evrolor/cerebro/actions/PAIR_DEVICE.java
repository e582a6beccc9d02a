/*
 * Runs the camera pairing flow and hands a JSON result back to the caller. onCreate reads binding
 * parameters as JSON from the launching intent's EXTRA_TEXT and offers the viewer cameras in a
 * dialog, and DeviceClickListener starts binding on the chosen one. BindCallback, BindTimeoutTimer
 * and DialogDismissListener each end the flow through finishWithKey or finishWithError. These
 * share the timer, the progress dialog and the confirmed flag kept here. The result code is always
 * RESULT_OK, so success or failure is told only by the err text, which is empty for NONE.
 */
package eu.evrolor.cerebro.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Pairing activity
 */
public class PAIR_DEVICE extends Activity {

    private final String firmwareVersion = "v4.0.0"; // Firmware version from which we can use this feature
    private final String vendorKey = "vendor";
    private final String deviceKey = "device";
    private final String friendlyNameKey = "friendlyName";
    private final String macAddrKey = "macAddr";

    /**
     * Set by DeviceClickListener once binding starts. Both finish methods cancel it, so it cannot
     * report a timeout after another result.
     */
    CountDownTimer timeoutTimer;
    /**
     * Created and shown by ShowProgressTask, then dismissed and nulled by HideProgressTask, both
     * on the UI thread.
     */
    ProgressDialog progressDialog;
    /**
     * Becomes true on a camera click, which keeps DialogDismissListener from reporting CANCELED
     * when the dialog then closes.
     */
    boolean confirmed = false;
    Context context;

    /**
     * Each constant's message becomes the err value of the result JSON.
     */
    enum PairError {
        NONE(""),
        CANCELED("canceled"),
        NO_DEVICE("no available device"),
        INCORRECT_ARGS("incorrect arguments"),
        NOT_SAME_NETWORK("not the same network"),
        BINDING_ERROR("binding error"),
        FW_NOT_SUPPORT("fw doesn't support"),
        BINDING_TIMEOUT("binding timeout");
        String message;

        PairError(String message) {
            this.message = message;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getApplicationContext();
        Intent i = getIntent();
        startPairing(i);
    }

    final void showProgress() {
        runOnUiThread(new ShowProgressTask(this));
    }

    /**
     * The null check runs on the calling thread, before the dismiss is queued.
     */
    final void hideProgress() {
        if (progressDialog == null) {
            Logger.logWarn("ProgressDialog not exist");
        } else {
            runOnUiThread(new HideProgressTask(this));
        }
    }

    void finishWithError(PairError error) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        JSONObject jsonObject = new JSONObject();
        Intent returnIntent = new Intent();
        // A null error is reported as success, with an empty err text.
        if (error == null) {
            error = PairError.NONE;
        }
        try {
            jsonObject.put("err", error.message);                     // Error message
        } catch (Exception e) {
            e.printStackTrace();
        }
        returnIntent.putExtra(Intent.EXTRA_TEXT, jsonObject.toString());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    final void finishWithKey(PairError error, String key) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        JSONObject jsonObject = new JSONObject();
        Intent returnIntent = new Intent();
        if (error == null) {
            error = PairError.NONE;
        }
        try {
            jsonObject.put("err", error.message);                     // Error message
            jsonObject.put("apiAuthKey", key);             // apiAuthKey
        } catch (Exception e) {
            e.printStackTrace();
        }
        returnIntent.putExtra(Intent.EXTRA_TEXT, jsonObject.toString());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void startPairing(Intent intent) {
        List<CameraStore.CameraSettings> camList = new ArrayList<>(CameraStore.getInstance().getViewerCameras(false));
        // A null intent or an empty list of viewer cameras ends pairing with NO_DEVICE before any
        // dialog is shown.
        if (intent != null && camList.size() != 0) {
            JSONObject command = null;
            try {
                // Text that fails to parse as JSON falls into the catch below and ends with
                // INCORRECT_ARGS, as does a missing key.
                command = new JSONObject(intent.getStringExtra(Intent.EXTRA_TEXT));

                // Some parameters are missing
                if (!command.has(vendorKey) ||
                        !command.has(deviceKey) ||
                        !command.has(friendlyNameKey) ||
                        !command.has(macAddrKey)) {
                    finishWithError(PairError.INCORRECT_ARGS);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError(PairError.INCORRECT_ARGS);
                return;
            }

            // Names are listed in camList order, so the clicked index selects the same camera in
            // DeviceClickListener.
            CharSequence[] items = new CharSequence[camList.size()];
            for (int i = 0; i < camList.size(); i++) {
                items[i] = camList.get(i).getDisplayName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.action_bind_camera);
            builder.setItems(items, new DeviceClickListener(this, camList, command));

            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.show();
        } else {
            // No available device
            finishWithError(PairError.NO_DEVICE);
            return;
        }
    }
}
