/*
 * When playback ends, sets the toggle to the player's isPlaying state. After completion that is
 * normally false, so the toggle returns to unchecked.
 */
package eu.evrolor.cerebro.setting.alert;

import android.media.MediaPlayer;
import android.widget.ToggleButton;

class PlaybackCompletionListener
        implements android.media.MediaPlayer.OnCompletionListener {

    final AudioCreateDialog owner;
    final ToggleButton toggle;

    PlaybackCompletionListener(
            AudioCreateDialog audiocreatedialog,
            ToggleButton togglebutton) {
        owner = audiocreatedialog;
        toggle = togglebutton;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        toggle.setChecked(mediaplayer.isPlaying());
    }
}
