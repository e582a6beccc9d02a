/*
 * Reacts to the check of whether the current camera supports a feature that ends in taking a
 * snapshot. An unsupported camera gets a not-supported notice. A supported camera whose status is
 * FIX_CAPTURING or PRIVACY gets a message explaining why it cannot proceed. Any other status asks
 * the data loader to take a snapshot, and SnapshotSettingCallback handles the outcome.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import app.aws.RelayClient.DeviceState;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

class FeatureCheckCallback extends CameraSettingClient.BooleanSettingListener {
     final MainMenuActivity activity;

     FeatureCheckCallback(MainMenuActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onResult(boolean supported) {
          if (!supported) {
               UiHelper.showOnUiThread(activity.activity, activity.getString(R.string.home_alert_feature_not_support_title));
          } else {
               if (CameraStore.getInstance().getCurrentCamera().getStatus() == DeviceState.FIX_CAPTURING.code) {
                    UiHelper.showMessageRes(activity.activity, R.string.face_recognizing_stopby_diff_business);
               } else if (CameraStore.getInstance().getCurrentCamera().getStatus() == DeviceState.PRIVACY.code) {
                    UiHelper.showMessageRes(activity.activity, R.string.face_recognizing_diff_stopby);
               } else {
                    // This callback is passed along so that the snapshot callbacks can reach the
                    // activity through its activity field.
                    activity.dataLoader.takeSnapshot(new SnapshotSettingCallback(this));
               }
          }
     }

     @Override
     public void onFailure(int errCode) {
          // The toast receives the raw error code together with the generic setting-failed text.
          UiHelper.showTimedToast(activity.activity, errCode, activity.getString(R.string.common_setting_fail));
     }
}
