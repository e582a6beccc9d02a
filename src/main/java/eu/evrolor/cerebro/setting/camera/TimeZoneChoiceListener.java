/*
 * Handles a pick in the time-zone list dialog, checking the chosen index against zoneNames before
 * acting.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

class TimeZoneChoiceListener implements DialogInterface.OnClickListener {

    final TimeZoneFrag fragment;

    TimeZoneChoiceListener(TimeZoneFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which < 0 || which > fragment.zoneNames.size()) {
            throw new IllegalArgumentException("Invalid timezone argument: " + which);
        }

        // Picking the zone already selected does nothing and leaves the dialog open; any other
        // index changes the zone and then cancels the dialog.
        if (which != fragment.selectedIndex) {
            TimeZoneFrag.changeTimeZone(fragment, which);
            dialog.cancel();
        }
    }
}
