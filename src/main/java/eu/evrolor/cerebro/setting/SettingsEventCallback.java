package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.SettingsBundle;

class SettingsEventCallback extends CameraSettingClient.GetConfigurableEventCallback {
  final SettingActivity activity;

  SettingsEventCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSettingsChanged(boolean greetingFlag, OptionalState eventPushModeA, LiveStreamEventState eventPushModeB, OnOfflineEventState eventPushModeC) {
    activity.greetingFlag = greetingFlag;
    activity.eventPushModeA = eventPushModeA;
    activity.eventPushModeB = eventPushModeB;
    activity.eventPushModeC = eventPushModeC;
    MainThreadProvider.getInstance()
        .post(new SettingsBundle(activity.greetingFlag, activity.eventPushModeA, activity.eventPushModeB, activity.eventPushModeC));
  }

  @Override
  public void onLoadFailed(int errorCode) {
    Logger.logWarn("Get configurable event setting fail");
    UiHelper.showTimedToast(activity.activity, errorCode, "");
  }
}
