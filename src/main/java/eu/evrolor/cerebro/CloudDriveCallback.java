/*
 * Receives the Google Drive setting result for a cloud activity and decides how authorization
 * proceeds. An empty Google account shows a dialog whose OK and Cancel buttons both finish the
 * activity. Any other account starts AuthorizeRunnable on a new thread with the three returned
 * values, passing this callback so the runnable can reach the activity and the key.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.RecordMode;

import com.evrolor.icam.util.UiHelper;

class CloudDriveCallback extends CameraSettingClient.GoogleDriveSettingListener {
     final CloudActivity activity;
     final String key;

     CloudDriveCallback(CloudActivity activity, String key) {
          this.activity = activity;
          this.key = key;
     }

     @Override
     public void onAuthorize(RecordMode recordMode, String firstValue, String secondValue,
                             String googleAccount, String thirdValue) {
          if (googleAccount.isEmpty()) {
               // The middle button slot is left out by passing 0 and null.
               UiHelper.showDialog(
                       activity,
                       R.string.setting_title,
                       R.string.google_drive_set_google_account_1,
                       R.string.common_ok,
                       new FinishHostOnClickListener(this),
                       0, null,
                       R.string.common_cancel,
                       new ExitOnClickListener(this)
               );

          } else
               new Thread(new AuthorizeRunnable(this, firstValue, secondValue, thirdValue)).start();

     }

     @Override
     public void onError(int errCode) {
          // Every error code leads to the same device-not-detected message, shown after the
          // progress indicator is dismissed.
          activity.dismissProgress();
          activity.showMessage(R.string.home_dev_not_detected);
     }
}
