/*
 * Exit button of the hotspot failure dialog shown by WifiCheckTask. It sends a back press to the
 * fragment's activity to leave this step.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final WifiCheckTask task;

    ExitClickListener(WifiCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.fragment.getActivity()
              .onBackPressed();
    }
}
