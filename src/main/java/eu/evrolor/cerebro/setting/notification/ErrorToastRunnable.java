/*
 * Shows a short toast reading "Error: " plus the failure code, using the activity of the
 * callback's fragment; SensorAlertCallback.onFailure runs it on the UI thread.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {

    final int errorCode;
    final SensorAlertCallback callback;

    ErrorToastRunnable(SensorAlertCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        Toast
                .makeText(
                        callback.frag.getActivity(),
                        "Error: " + errorCode,
                        Toast.LENGTH_SHORT).show();
    }
}
