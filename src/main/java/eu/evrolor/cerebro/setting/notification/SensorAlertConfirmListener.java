/*
 * Each click calls sendVideoClipFlag(true) on its SensorAlertFrag, the counterpart of the cancel
 * listener.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;

class SensorAlertConfirmListener implements View.OnClickListener {
    final SensorAlertFrag frag;

    SensorAlertConfirmListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.sendVideoClipFlag(true);
    }
}
