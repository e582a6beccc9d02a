/*
 * Handles the music player's buttons. Help opens at any time. Every other click first checks and
 * then sets autoPlayPending, so while the flag is set, further clicks are ignored. The button then
 * either changes a setting through applySettings, starts or stops playback, or moves the browsed
 * directory up one level and reloads the playlist.
 */
package eu.evrolor.cerebro;

import android.view.View;

class MusicPlayerButtonClickListener implements View.OnClickListener {
     final MusicPlayerActivity activity;

     MusicPlayerButtonClickListener(MusicPlayerActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View v) {
          // Help is checked before the pending flag, so a pending request never blocks it.
          if (v.getId() == R.id.btn_ibabi_help) {
               activity.showHelpDialog();
               return;
          }

          if (activity.autoPlayPending)
               return;

          // The flag is set for any id, including ids with no case below; nothing in this listener
          // clears it.
          activity.autoPlayPending = true;
          switch (v.getId()) {
               case R.id.btn_play_all:
                    activity.applySettings(activity.playAll ? 0 : 1, -1, -1);
                    break;

               case R.id.btn_vol:
                    // Volume steps through 0, 1, 2, 3 and then wraps, since (3 + 1) % 4 = 0.
                    activity.applySettings(-1, (activity.volume + 1) % 4, -1);
                    break;

               case R.id.btn_repeat:
                    activity.applySettings(-1, -1, activity.repeat ? 0 : 1);
                    break;

               case R.id.btn_play_music:
                    activity.playFirstFile();
                    break;

               case R.id.btn_stop_music:
                    activity.registerEventCallback();
                    break;

               case R.id.btn_go_back:
                    // The pattern drops the last segment and its slash: "/rock/live/" becomes
                    // "/rock/", so musicDir becomes "/music/rock/". From "/rock/" the result is
                    // "/", which gives "/music/".
                    String newDir = activity.dirText.getText().toString().replaceAll("[^/]+/$", "");
                    if (newDir.length() > 0) {
                         activity.musicDir = "/music/" + newDir.substring(1);
                         activity.currentFile = null;
                         activity.loadPlaylist();
                    }
                    break;
          }
     }
}
