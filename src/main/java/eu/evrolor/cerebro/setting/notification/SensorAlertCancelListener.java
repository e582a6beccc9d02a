/*
 * On each click, calls sendVideoClipFlag(false) on the owning SensorAlertFrag.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;

class SensorAlertCancelListener implements View.OnClickListener {
    final SensorAlertFrag frag;

    SensorAlertCancelListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.sendVideoClipFlag(false);
    }
}
