/*
 * Receives stop events from CameraSettingClient for MusicPlayerActivity. Stopping shows a message.
 * A completed stop swaps the button images on the UI thread and hides the progress indicator. A
 * stop error hides progress and shows an error.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import com.evrolor.icam.util.UiHelper;

class StopMusicListener extends CameraSettingClient.PlayerEventCallback {
    final MusicPlayerActivity musicPlayer;

    StopMusicListener(MusicPlayerActivity musicPlayerActivity) {
        this.musicPlayer = musicPlayerActivity;
    }

    @Override
    public void onStopping() {
        this.musicPlayer.showMessage(R.string.music_player_stopping_music);
    }

    @Override
    public void onStopped() {
        // Only the button change goes through runOnUiThread. hideProgress is called directly on
        // the callback's thread.
        this.musicPlayer.activity.runOnUiThread(new StopButtonsUpdater(this));
        this.musicPlayer.hideProgress();
    }

    @Override
    public void onStopError(int status) {
        this.musicPlayer.hideProgress();
        UiHelper.showError(this.musicPlayer.activity, R.string.music_player_fail_stop_music, false);
    }
}
