/*
 * Opens the fragment's time-zone picker on click, reading and changing no state itself.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

class TimeZoneClickListener implements View.OnClickListener {

    final TimeZoneFrag fragment;

    TimeZoneClickListener(TimeZoneFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.showTimeZonePicker();
    }
}
