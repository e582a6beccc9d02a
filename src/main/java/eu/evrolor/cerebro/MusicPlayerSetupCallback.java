/*
 * Reports the outcome of applySettings: on success the pending values become the confirmed
 * playAll, repeat and volume and the controls are refreshed; on failure the confirmed values stay
 * as they were, so the controls keep showing the old settings.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class MusicPlayerSetupCallback extends CameraSettingClient.SetupCallback {
	final MusicPlayerActivity activity;

	MusicPlayerSetupCallback(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showMessage(R.string.music_player_setup_player);
	}

	@Override
	public void onSuccess() {
		activity.hideProgress();

		activity.playAll = activity.pendingPlayAll;
		activity.repeat = activity.pendingRepeat;
		activity.volume = activity.pendingVolume;

		activity.refreshUi();
	}

	@Override
	public void onFailure(int errorCode) {
		activity.hideProgress();

		UiHelper.showError(activity.activity, R.string.music_player_fail_get_player_settings, false);
	}
}
