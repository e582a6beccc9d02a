/*
 * Handles the result of setting a device back online from the home menu. On error, a timed toast
 * shows the code with a setting-failed text. On success it shows the stop-alarming notice, stores
 * ONLINE as the current camera's status, and then updates the device's status icon on the UI
 * thread through DeviceOnlineStatusRunnable, which reads deviceId from this object.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import app.aws.RelayClient.DeviceState;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

class OnlineStatusSettingCallback extends CameraSettingClient.OnlineStatusListener {
     final MainMenuActivity activity;
     final String deviceId;

     OnlineStatusSettingCallback(MainMenuActivity activity, String deviceId) {
          this.activity = activity;
          this.deviceId = deviceId;
     }

     @Override
     public void onError(int errCode) {
          UiHelper.showTimedToast(activity.activity, errCode, activity.getString(R.string.common_setting_fail));
     }

     @Override
     public void onSuccess() {
          UiHelper.showOnUiThread(activity.activity, activity.getResources().getString(R.string.home_prompt_stop_alarming));
          // The status is stored before the runnable is posted, so it is already ONLINE when the
          // UI update runs.
          CameraStore.getInstance().getCurrentCamera().setStatus(DeviceState.ONLINE.code);
          activity.activity.runOnUiThread(new DeviceOnlineStatusRunnable(this));
     }
}
