/*
 * Continues MainActivity's startup after a permission request. Granting starts the push services.
 * Denial shows a dialog whose OK opens this app's system settings page and whose No button or
 * cancel finishes the activity.
 */
package eu.evrolor.cerebro;

import android.app.AlertDialog;

import eu.evrolor.cerebro.helper.permission.PermissionHelper;

class MainPermissionCallback implements PermissionHelper.PermissionCallback {
     final MainActivity activity;

     MainPermissionCallback(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onGranted() {
          activity.startPushServices();
     }

     @Override
     public void onDenied(String[] permissions) {
          // Every way out of this dialog ends with MainActivity finishing, including OK, which
          // finishes after opening the settings page.
          new AlertDialog.Builder(activity)
                  .setMessage(R.string.please_allow_permissions)
                  .setPositiveButton(R.string.common_ok, new OpenAppSettingsClickListener(this))
                  .setNegativeButton(R.string.common_no, new FinishOnClickListener(this))
                  .setOnCancelListener(new FinishOnCancelListener(this))
                  .show();
     }
}
