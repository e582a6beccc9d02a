/*
 * Receives play events from CameraSettingClient for MusicPlayerActivity. Starting shows a message.
 * An error hides the progress indicator and shows an error. A successful start hides progress and
 * posts PlayButtonsUpdater to the UI thread.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class PlayMusicListener extends CameraSettingClient.PlayCallback {
    final MusicPlayerActivity musicPlayer;

    PlayMusicListener(MusicPlayerActivity musicPlayerActivity) {
        this.musicPlayer = musicPlayerActivity;
    }

    @Override
    public void onPlayStarting() {
        this.musicPlayer.showMessage(R.string.music_player_starting_music);
    }

    @Override
    public void onPlayError(int status) {
        this.musicPlayer.hideProgress();
        Logger.logWarn("mSetPlayingFileSettingListener status: " + status);
        // Status 533 gets its own message, saying live view is being used by another user. Every
        // other status gets the generic start failure message.
        if (status == 533) {
            UiHelper.showError(this.musicPlayer.activity, R.string.live_view_is_currently_being_accessed_by_another_user, false);
        }
        else {
            UiHelper.showError(this.musicPlayer.activity, R.string.music_player_fail_start_music, false);
        }
    }

    @Override
    public void onPlayStarted() {
        this.musicPlayer.hideProgress();
        // The button images are changed through runOnUiThread, so the update runs on the UI thread
        // whichever thread delivers this callback.
        this.musicPlayer.activity.runOnUiThread(new PlayButtonsUpdater(this));
    }
}
