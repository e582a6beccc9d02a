/*
 * Shows a progress indicator with the device-search text on the main menu when a camera-setting
 * search starts, and does nothing when a device is found or not found.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class ShowSearchDevListener extends CameraSettingClient.StateListener {
    final MainMenuActivity activity;

    ShowSearchDevListener(MainMenuActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSearchStarted() {
        activity.showProgress(R.string.home_search_dev);
    }

    @Override
    public void onDeviceNotFound() {

    }

    @Override
    public void onDeviceFound(String deviceName, String deviceAddress) {
    }
}
