/*
 * Receives the player's current file: start shows a progress message, the result is handed to
 * CurrentFileUpdateTask on the UI thread, and failures hide the progress and show an error.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class MusicPlayerCurrentFileCallback extends CameraSettingClient.PlayingFileListener {
	final MusicPlayerActivity activity;

	MusicPlayerCurrentFileCallback(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showMessage(R.string.music_player_get_current_playing_file);
	}

	@Override
	public void onResult(String file) {
		// The task changes views, so it is posted to the UI thread rather than run on the
		// callback's thread.
		activity.activity.runOnUiThread(new CurrentFileUpdateTask(this, file));
	}

	@Override
	public void onFailure(int errorCode) {
		activity.hideProgress();

		// Code 532 gets the insert-SD-card message; any other code gets the generic failure text.
		if (errorCode == 532) {
			UiHelper.showError(activity.activity, R.string.music_player_insert_sd_card, true);
		} else {
			UiHelper.showError(activity.activity, R.string.music_player_fail_get_current_playing_file, true);
		}
	}
}
