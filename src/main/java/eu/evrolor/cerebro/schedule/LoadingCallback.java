package eu.evrolor.cerebro.schedule;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class LoadingCallback extends CameraSettingClient.IdleListener {

    final ScheduleActivity activity;

    LoadingCallback(ScheduleActivity a) {
        activity = a;
    }

    @Override public void onLoading() {
        activity.showStatus(R.string.common_loading);
    }

    @Override public void onReady() {
        activity.hideProgress();
        activity.scheduleManager.stopSearch();
        CameraSettingClient.ConnectionMode mm = CameraSettingClient.ConnectionMode.UNKNOWN;
    }
}
