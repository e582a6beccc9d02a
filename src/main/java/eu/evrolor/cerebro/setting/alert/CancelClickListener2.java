/*
 * Handles the cancel button of the audio recording dialog. It deletes the recorded file and
 * releases the recorder and player. It then stops the countdown, clears keep-screen-on, notifies
 * the cancel listener and dismisses the dialog.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

class CancelClickListener2
        implements View.OnClickListener {

    final AudioCreateDialog owner;

    CancelClickListener2(
            AudioCreateDialog audiocreatedialog) {
        owner = audiocreatedialog;
    }

    public void onClick(View view) {
        owner.deleteRecordingFile();
        // Nulling each field after release lets a second cancel skip it instead of releasing it
        // twice.
        if (owner.recorder != null) {
            owner.recorder.release();
            owner.recorder = null;
        }
        if (owner.player != null) {
            owner.player.release();
            owner.player = null;
        }
        owner.cancelCountdown();
        UiHelper.clearKeepScreenOn(owner.activity);
        owner.cancelListener.onCancel();
        owner.dialog.dismiss();
    }
}
