/*
 * Dialog click handler that starts deletion: it keeps the screen on, shows deleting progress at
 * 0%, and runs the activity's AlertLoadRunnable on a new background thread.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final AlertActivity activity;

    DeleteConfirmListener(AlertActivity alertActivity) {
        activity = alertActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UiHelper.keepScreenOn(activity);
        activity.showDeleteProgress(R.string.common_deleting, "0%");
        Thread thread = new Thread(activity.new AlertLoadRunnable());
        thread.start();
    }
}
