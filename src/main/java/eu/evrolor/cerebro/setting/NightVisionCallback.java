/*
 * Result handler for a night-vision change. It posts FAIL or SUCCESS as an ActivityResultCarrier
 * on the main-thread provider. A failure also logs and shows a toast for the error code.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultCarrier;

class NightVisionCallback extends CameraSettingClient.SetNightVisionCallback {
  final SettingActivity activity;

  NightVisionCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSetFailed(int errorCode) {
    MainThreadProvider.getInstance().post(new ActivityResultCarrier(SettingActivity.ResultCode.FAIL));
    Logger.logWarn("Set night vision fail");
    UiHelper.showTimedToast(activity.activity, errorCode, "");
  }

  @Override
  public void onSuccess() {
    // An UNKNOWN pending value never overwrites the stored nightVision, yet SUCCESS is still
    // posted below.
    if (activity.pendingNightVision != NightVisionState.UNKNOWN) {
      activity.nightVision = activity.pendingNightVision;
    }
    MainThreadProvider.getInstance().post(new ActivityResultCarrier(SettingActivity.ResultCode.SUCCESS));
  }
}
