/*
 * Passes the setting client's busy state to the pager activity. onStarted shows the common loading
 * message and onFinished hides it through hideLoading.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class SettingLoadCallback extends CameraSettingClient.IdleListener {

    final FullAlertPagerActivity activity;

    SettingLoadCallback(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.hideLoading();
    }

    @Override
    public void onStarted() {
        this.activity.showMessage(R.string.common_loading);
    }
}
