/*
 * Result handler for a light-strength change. A failure posts a FAIL result, logs a warning and
 * shows a timed toast for the error code. A success first copies pendingLightStrength into
 * lightStrength and then posts SUCCESS.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultSlot;

class LightStrengthCallback extends CameraSettingClient.SetLightStrengthCallback {
  final SettingActivity activity;

  LightStrengthCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSetFailed(int errorCode) {
    MainThreadProvider.getInstance().post(new ActivityResultSlot(SettingActivity.ResultCode.FAIL));
    Logger.logWarn("Set light strength fail");
    UiHelper.showTimedToast(activity.activity, errorCode, "");
  }

  @Override
  public void onSuccess() {
    // The value is copied before the result is posted, so any handler reacting to SUCCESS already
    // sees the new strength.
    activity.lightStrength = activity.pendingLightStrength;
    MainThreadProvider.getInstance().post(new ActivityResultSlot(SettingActivity.ResultCode.SUCCESS));
  }
}
