/*
 * Handles the yes button of the delete-zone dialog. It carries the point touched at ACTION_DOWN
 * and removes the first zone containing that point.
 */
package eu.evrolor.cerebro.live.zone;

import android.content.DialogInterface;

class ZoneDeleteListener implements DialogInterface.OnClickListener {

    final ActivityZoneView view;
    final float x;
    final float y;

    ZoneDeleteListener(ActivityZoneView view, float x, float y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.view.removeZoneAt(x, y);
    }
}
