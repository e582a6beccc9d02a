/*
 * Receives the pairing outcome, and both paths first cancel the countdown timer. On success it
 * shows a message and finishes the activity. On failure it posts PairingErrorDialogRunnable to the
 * UI thread.
 */
package eu.evrolor.cerebro.setting.alert;

import android.util.Log;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import com.evrolor.icam.util.UiHelper;

class PairingResultCallback extends CameraSettingClient.PairingEventsResult
{

    final ControllerPairingActivity activity;

    PairingResultCallback(ControllerPairingActivity controllerpairingactivity)
    {
        activity = controllerpairingactivity;
    }

    @Override
    public void onFailure(int i)
    {
        Log.w(ControllerPairingActivity.TAG, "Pairing failed.");
        activity.countdownTimer.cancel();
        // A finishing activity gets no error dialog, since there would be no screen left to show
        // it on.
        if (activity.activity.isFinishing())
        {
            return;
        } else
        {
            // The dialog is posted with runOnUiThread because this callback is not assumed to
            // arrive on the UI thread.
            activity.activity.runOnUiThread(new PairingErrorDialogRunnable(this));
            return;
        }
    }

    @Override
    public void onSuccess()
    {
        Log.i(ControllerPairingActivity.TAG, "Pairing successfully");
        activity.countdownTimer.cancel();
        UiHelper.showMessageRes(activity.activity, R.string.setting_alert_controller_pairing_success_msg);
        activity.activity.finish();
    }
}
