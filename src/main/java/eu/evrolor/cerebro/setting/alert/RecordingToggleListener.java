/*
 * Handles the record toggle of the audio dialog. Checking it calls startRecording on the owner and
 * unchecking it calls onRecordingFinished, so each on and off pair brackets one recording.
 */
package eu.evrolor.cerebro.setting.alert;

import android.widget.CompoundButton;

class RecordingToggleListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final AudioCreateDialog owner;

    RecordingToggleListener(
            AudioCreateDialog audiocreatedialog) {
        owner = audiocreatedialog;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            owner.startRecording();
            return;
        } else {
            owner.onRecordingFinished();
            return;
        }
    }
}
