/*
 * Setting this as a view's click listener makes Android treat the view as clickable, so taps land
 * here and change nothing.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;

// Consumes clicks without acting on them
class NoOpClickListener implements View.OnClickListener {
    final SensorAlertFrag frag;
    NoOpClickListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
    }
}
