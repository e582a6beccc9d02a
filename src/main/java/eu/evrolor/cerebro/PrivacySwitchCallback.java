package eu.evrolor.cerebro;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.CameraSettingClient;

/**
 * The camera's answer to the home screen's private button: the camera's state is asked again (the home screen's
 * privacy text follows it); a failure is shown.
 */
class PrivacySwitchCallback extends CameraSettingClient.PrivacyModeListener {
     final MainMenuActivity activity;
     final String deviceId;

     PrivacySwitchCallback(MainMenuActivity activity, String deviceId) {
          this.activity = activity;
          this.deviceId = deviceId;
     }

     @Override
     public void onFailure(int errCode) {
          UiHelper.showTimedToast(activity.activity, errCode, activity.getString(R.string.common_setting_fail));
     }

     @Override
     public void onSuccess() {
          DeviceStatusManager.getInstance(activity.appContext).refreshDeviceStatus(activity.appContext, deviceId);
     }
}
