/*
 * Receives the camera's configurable-event settings and shares them. On a change, it writes the
 * loaded flag and the three event states into the activity's fields, then posts a SettingsBundle
 * built from those same fields on the main-thread provider. On a load failure, it logs and shows a
 * toast for the error code without posting, so the activity keeps whatever values it held before.
 */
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
  public void onSettingsChanged(boolean eventsLoaded, OptionalState privacyModeEvent, LiveStreamEventState liveStreamEvent, OnOfflineEventState onOfflineEvent) {
    activity.eventsLoaded = eventsLoaded;
    activity.privacyModeEvent = privacyModeEvent;
    activity.liveStreamEvent = liveStreamEvent;
    activity.onOfflineEvent = onOfflineEvent;
    // The bundle reads the activity fields just assigned above, so it carries exactly the four
    // arguments of this call.
    MainThreadProvider.getInstance()
        .post(new SettingsBundle(activity.eventsLoaded, activity.privacyModeEvent, activity.liveStreamEvent, activity.onOfflineEvent));
  }

  @Override
  public void onLoadFailed(int errorCode) {
    Logger.logWarn("Get configurable event setting fail");
    UiHelper.showTimedToast(activity.activity, errorCode, "");
  }
}
