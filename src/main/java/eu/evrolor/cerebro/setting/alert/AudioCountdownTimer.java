/*
 * Countdown that drives the recording dialog. Each tick rewrites the owner's seconds label, and
 * the finish hands control back to the owner so it stops recording.
 */
package eu.evrolor.cerebro.setting.alert;

import android.os.CountDownTimer;

import eu.evrolor.cerebro.R;

class AudioCountdownTimer extends CountDownTimer {
    final AudioCreateDialog owner;

    AudioCountdownTimer(AudioCreateDialog audioCreateDialog, long j, long j2) {
        super(j, j2);
        owner = audioCreateDialog;
    }

    @Override
    public void onFinish() {
        owner.onRecordingFinished();
    }

    @Override
    public void onTick(long j) {
        // j is the milliseconds left and integer division drops the remainder, so 29,400 shows as
        // 29 followed by the seconds and stop texts.
        owner.secondsText.setText((j / 1000) + owner.activity.getResources().getString(R.string.create_audio_seconds) + " " + owner.activity.getResources().getString(R.string.music_player_help_stop));
    }
}
