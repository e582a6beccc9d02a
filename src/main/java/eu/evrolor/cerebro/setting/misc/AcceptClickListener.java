/*
 * Handles the Accept button of the permission list dialog. It reads the device id, token and
 * deadline kept by the PermissionListRunnable that built the dialog, and it sends an "accept"
 * answer only while the deadline is still ahead.
 */
package eu.evrolor.cerebro.setting.misc;

import android.content.DialogInterface;

import com.evrolor.icam.util.UiHelper;

class AcceptClickListener implements DialogInterface.OnClickListener {
    final PermissionListRunnable permissionRunnable;

    AcceptClickListener(PermissionListRunnable runnable) {
        this.permissionRunnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // authBefore is in epoch seconds, so the current time is divided down from milliseconds
        // before comparing. With authBefore 1000 and now 990, diff is 10 and the answer is sent.
        // At diff 0 or below, the error is shown instead.
        long diff = permissionRunnable.authBefore - (System.currentTimeMillis() / 1000L);
        if (diff > 0L) {
            permissionRunnable.owner.sendAuthAnswer(permissionRunnable.deviceId, permissionRunnable.authToken, "accept");
        } else {
            UiHelper.showError(permissionRunnable.owner.activity, "Exceeding the authorized time", false);
        }
    }
}
