/*
 * Idle listener for CameraSettingClient work. When work starts it shows a loading status. When
 * work finishes it hides the activity's progress and cancels every pending schedule request.
 */
package eu.evrolor.cerebro.schedule;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class LoadingCallback extends CameraSettingClient.IdleListener {

    final ScheduleActivity activity;

    LoadingCallback(ScheduleActivity a) {
        activity = a;
    }

    @Override public void onStarted() {
        activity.showStatus(R.string.common_loading);
    }

    @Override public void onFinished() {
        activity.hideProgress();
        activity.scheduleManager.cancelAll();
        CameraSettingClient.ConnectionMode mm = CameraSettingClient.ConnectionMode.UNKNOWN;
    }
}
