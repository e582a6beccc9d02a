/*
 * Reports only the start of a device search, which shows the search message on the pager activity.
 * onDeviceFound and onDeviceNotFound do nothing, so neither result updates or clears that message
 * here.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class SettingSearchCallback extends CameraSettingClient.StateListener {

    final FullAlertPagerActivity activity;

    SettingSearchCallback(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchStarted() {
        this.activity.showMessage(R.string.home_search_dev);
    }

    @Override
    public void onDeviceNotFound() {
        // nothing
    }

    @Override
    public void onDeviceFound(String cameraId, String guuid) {
        // nothing
    }
}
