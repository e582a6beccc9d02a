/*
 * When run, clears the keep-screen-on state of the alert activity through
 * UiHelper.clearKeepScreenOn.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.UiHelper;

class AlertShowRunnable implements Runnable {

    final AlertActivity activity;

    AlertShowRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UiHelper.clearKeepScreenOn(this.activity);
    }
}
