/*
 * Handles the reply to the music player's request for the camera's privacy mode state. The request
 * shows a getting-settings message, and a failure hides progress and shows an error. On success it
 * hides progress, then dispatches the activity's settingsCallback to the player service when
 * privacy mode is OFF, or shows the privacy-mode error for any other state.
 */
package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.PrivacyModeState;

import com.evrolor.icam.util.UiHelper;

import org.json.JSONArray;

class MusicPlayerSettingsCallback2 extends CameraSettingClient.PrivacyModeListener {
     final MusicPlayerActivity activity;

     MusicPlayerSettingsCallback2(MusicPlayerActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onRequested() {
          activity.showMessage(R.string.music_player_get_settings);
     }

     @Override
     public void onFailure(int errCode) {
          activity.hideProgress();
          UiHelper.showError(activity.activity, R.string.music_player_fail_get_player_settings, true);
     }

     @Override
     public void onSuccess(PrivacyModeState playerState, JSONArray groups) {
          activity.hideProgress();
          // Any state other than OFF blocks the player command.
          if (playerState.equals(PrivacyModeState.OFF))
               activity.playerService.dispatchCommand(activity.settingsCallback);
          else
               UiHelper.showError(activity.activity, R.string.bye_reason_privacy_mode, true);
     }
}
