/*
 * Shows a loading progress indicator on the main menu activity when the camera setting client
 * reports work started, and dismisses it when finished.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class MainMenuLoadingCallback extends CameraSettingClient.IdleListener {

    final MainMenuActivity activity;

    MainMenuLoadingCallback(MainMenuActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Closes the indicator that onStarted opened with the common loading text.
        this.activity.dismissProgress();
    }

    @Override
    public void onStarted() {
        this.activity.showProgress(R.string.common_loading);
    }
}
