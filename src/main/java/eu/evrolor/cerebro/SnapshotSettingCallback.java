/*
 * Handles the snapshot result for FeatureCheckCallback's activity. On failure it shows a timed
 * toast, using the busy text for error 535 and the save-failed text otherwise. On success it
 * prepares a drawable and sets a dismiss listener on the activity's progress dialog, so the
 * snapshot-taken dialog appears only once that progress dialog is dismissed.
 */
package eu.evrolor.cerebro;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import com.evrolor.icam.util.UiHelper;

class SnapshotSettingCallback extends CameraSettingClient.SnapshotListener {
     final FeatureCheckCallback parent;

     SnapshotSettingCallback(FeatureCheckCallback parent) {
          this.parent = parent;
     }

     @Override
     public void onFailure(int errCode) {
          if (errCode == 535)// snapshot busy
               UiHelper.showTimedToast(parent.activity.activity, errCode, parent.activity.getString(R.string.home_snapshot_busy));
          else
               UiHelper.showTimedToast(parent.activity.activity, errCode, parent.activity.getString(R.string.error_video_call_save_snapshot_failed));
     }

     @Override
     public void onSuccess() {
          Resources res = parent.activity.getResources();
          Drawable buttonImage = res.getDrawable(R.drawable.alert_normal_btn_noframe);
          // The bounds cover the drawable's intrinsic size, for example 0, 0, 48, 48 for a 48 by
          // 48 image, so it has a size when drawn inside the dialog text.
          buttonImage.setBounds(0, 0, buttonImage.getIntrinsicWidth(), buttonImage.getIntrinsicHeight());
          parent.activity.progressDialog.setOnDismissListener(new SnapshotDismissListener(this, buttonImage));
     }
}
