/*
 * Receives the player's play-all, volume and repeat settings, stores them as the activity's
 * confirmed values, refreshes the controls, and then queues the current-file request, so the
 * current file is only asked for once the settings have arrived.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class MusicPlayerSettingsCallback extends CameraSettingClient.PlayCtrlListener {
	final MusicPlayerActivity activity;

	MusicPlayerSettingsCallback(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showMessage(R.string.music_player_get_settings);
	}

	@Override
	public void onResult(boolean playAll, int volume, boolean repeat) {
		Logger.logDebug("playAll: " + playAll);
		Logger.logDebug("volume: " + volume);
		Logger.logDebug("repeat: " + repeat);

		// These values come from the player itself, so they go straight into the confirmed fields
		// and bypass the pending ones.
		activity.playAll = playAll;
		activity.repeat = repeat;
		activity.volume = volume;

		activity.refreshUi();
		activity.playerService.dispatchCommand(activity.currentFileCallback);
	}

	@Override
	public void onFailure(int errorCode) {
		activity.hideProgress();

		UiHelper.showError(activity.activity, R.string.music_player_fail_get_player_settings, true);
	}
}
