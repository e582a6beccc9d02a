/*
 * Handles the user's camera choice from the pairing dialog. Firmware older than v4.0.0 is
 * rejected. Otherwise it starts a binding request, whose result arrives in BindCallback, and arms
 * a BindTimeoutTimer as the deadline.
 */
package eu.evrolor.cerebro.actions;

import android.content.DialogInterface;

import app.aws.VersionComparator;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import java.util.List;

import org.json.JSONObject;

/**
 * Starts binding after user clicks one device,
 * the whole binding has to finish within 30 sec.
 */
class DeviceClickListener implements DialogInterface.OnClickListener {

    final PAIR_DEVICE device;
    final List devices;
    final JSONObject options;

    DeviceClickListener(PAIR_DEVICE a, List b, JSONObject c) {
        device = a;
        devices = b;
        options = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before anything else, so the dismiss that follows the item click is not reported as
        // a cancel.
        device.confirmed = true;

        // Report that fw doesn't support binding
        String currentFwVersion = ((CameraStore.CameraSettings) devices.get(which)).getFirmwareVersion();
        // VersionComparator compares the two as version strings. A camera below v4.0.0 ends
        // pairing with FW_NOT_SUPPORT.
        if (new VersionComparator().compare(currentFwVersion, "v4.0.0") < 0) {
            device.finishWithError(PAIR_DEVICE.PairError.FW_NOT_SUPPORT);
            return;
        }

        String uid = ((CameraStore.CameraSettings) devices.get(which)).getId();
        CameraSettingClient clt = new CameraSettingClient(device.context, uid);
        clt.setBindingParams(options.optString("vendor"),
                options.optString("device"),
                options.optString("friendlyName"),
                options.optString("macAddr"),
                new BindCallback(this));
        device.showProgress();
        clt.refresh(true, -1, false, false);

        // A 30 s deadline with 10 s ticks. The ticks do nothing, and both finish methods cancel
        // this timer once a result arrives.
        device.timeoutTimer = new BindTimeoutTimer(this, 30 * 1000, 10 * 1000);
        device.timeoutTimer.start();
    }
}
