/*
 * Clears MusicPlayerActivity.autoPlayPending when CameraSettingClient reports that the operation
 * has finished, which lets MusicItemClickListener accept taps again. The start event is ignored.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class PlaybackResetListener extends CameraSettingClient.IdleListener {
    final MusicPlayerActivity musicPlayer;

    PlaybackResetListener(MusicPlayerActivity musicPlayerActivity) {
        this.musicPlayer = musicPlayerActivity;
    }

    @Override
    public void onFinished() {
        this.musicPlayer.autoPlayPending = false;
    }

    @Override
    public void onStarted() {
    }
}
