/*
 * Handles the playback toggle of the recording dialog. Checking it creates an AudioPlayer and
 * plays the recorder's file, with the owner's completion listener attached. Unchecking it releases
 * that player and clears the owner's player field.
 */
package eu.evrolor.cerebro.setting.alert;

import android.widget.CompoundButton;

import com.evrolor.icam.util.AudioPlayer;

class MonitorToggleListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final AudioCreateDialog owner;

    MonitorToggleListener(AudioCreateDialog audiocreatedialog) {
        owner = audiocreatedialog;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            owner.player = new AudioPlayer();
            owner.player.play(owner.completionListener, owner.activity, owner.recorder.getFilePath());
            return;
        } else {
            // This branch expects the player created by the checked branch to still be set.
            owner.player.release();
            owner.player = null;
            return;
        }
    }
}
