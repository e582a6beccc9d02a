package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class SettingSearchCallback extends CameraSettingClient.StateListener {

    final FullAlertPagerActivity activity;

    SettingSearchCallback(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchDevice() {
        this.activity.showMessage(R.string.home_search_dev);
    }

    @Override
    public void onNoOp() {
        // nothing
    }

    @Override
    public void onNoOpPair(String cameraId, String guuid) {
        // nothing
    }
}
