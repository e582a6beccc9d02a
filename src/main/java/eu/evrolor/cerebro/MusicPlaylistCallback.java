/*
 * Receives a folder listing as a JSON array and hands it to PlaylistBuildTask on the UI thread,
 * since building it changes the list behind the adapter; failures hide the progress and show an
 * error, with code 532 mapped to the insert-SD-card message.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import org.json.JSONArray;

class MusicPlaylistCallback extends CameraSettingClient.FileListListener {
	final MusicPlayerActivity activity;

	MusicPlaylistCallback(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showMessage(R.string.music_player_get_playlist);
	}

	@Override
	public void onResult(JSONArray arr) {
		// Progress is hidden before the rows are built.
		activity.hideProgress();
		activity.activity.runOnUiThread(new PlaylistBuildTask(this, arr));
	}

	@Override
	public void onFailure(int errorCode) {
		activity.hideProgress();

		if (errorCode == 532) {
			UiHelper.showError(activity.activity, R.string.music_player_insert_sd_card, false);
		} else {
			UiHelper.showError(activity.activity, R.string.music_player_fail_get_playlist, false);
		}
	}

}
