/*
 * Device search listener for MusicPlayerActivity that reacts only when a search starts, by showing
 * the searching message. Device-found and device-not-found events are received and ignored.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class SearchCallbackImpl extends CameraSettingClient.StateListener {
    final MusicPlayerActivity musicPlayer;

    SearchCallbackImpl(MusicPlayerActivity musicPlayerActivity) {
        this.musicPlayer = musicPlayerActivity;
    }

    @Override
    public void onDeviceNotFound() {
    }

    @Override
    public void onSearchStarted() {
        this.musicPlayer.showMessage(R.string.home_search_dev);
    }

    @Override
    public void onDeviceFound(String first, String second) {
    }
}
