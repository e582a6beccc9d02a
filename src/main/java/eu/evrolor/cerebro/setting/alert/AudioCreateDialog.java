/*
 * Runs a modal dialog that records up to 30 seconds of audio, lets the user play it back, and asks
 * for a file name before confirming. showRecordDialog must run first, because it inflates the
 * layout and fills the view fields that startRecording, onRecordingFinished and uncheckToggles
 * write to. Recording starts a 30-second AudioCountdownTimer: its ticks update secondsText, and
 * its finish calls onRecordingFinished, which shows the file-name field filled from the WAV path.
 * The recorder, player and timer are reached through this object by the listener classes built in
 * showRecordDialog. release stops all of them, deletes the recording and dismisses the dialog.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evrolor.icam.util.AudioPlayer;
import com.evrolor.icam.util.AudioRecorder;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class AudioCreateDialog {
    MediaPlayer.OnCompletionListener completionListener;
    ResultCallback resultCallback;
    CancelListener cancelListener;
    /**
     * Set by startCountdown and reset to null by cancelCountdown, including when
     * onRecordingFinished runs.
     */
    private CountDownTimer countdownTimer = null;
    Dialog dialog = null;
    AudioPlayer player = null;
    /**
     * A new instance is made on each startRecording. Its WAV path names the file that
     * deleteRecordingFile and the file-name field use.
     */
    AudioRecorder recorder = null;
    private LinearLayout fileNameLayout = null;
    private ToggleButton recordToggle = null;
    private ToggleButton playToggle = null;
    TextView secondsText = null;
    private TextView promptText = null;
    private EditText fileNameEdit = null;
    private Button enterButton = null;
    Activity activity;

    public interface CancelListener {
        void onCancel();
    }

    public interface ResultCallback {
        void onResult(Dialog dialog, String str, String str2);
    }

    public AudioCreateDialog(Activity activity2) {
        this.activity = activity2;
    }

    /**
     * Needs the views stored by showRecordDialog. While recording, playback and confirm are
     * disabled and the name row is hidden. The label starts at 30 to match the countdown length.
     */
    final void startRecording() {
        this.recorder = new AudioRecorder();
        this.promptText.setText(R.string.create_audio_remain_time);
        this.secondsText.setText("30" + this.activity.getResources().getString(R.string.create_audio_seconds));
        this.playToggle.setEnabled(false);
        this.enterButton.setEnabled(false);
        this.recorder.startRecording(this.activity);
        this.fileNameLayout.setVisibility(View.GONE);
        startCountdown();
    }

    private void startCountdown () {
        // Runs 30,000 ms in total with 1,000 ms ticks, so the label drops by about one each
        // second.
        this.countdownTimer = new AudioCountdownTimer(this, 30000, 1000).start();
    }

    /**
     * Called from the timer's onFinish. The record toggle is unchecked and disabled, while
     * playback, confirm and the name row become available.
     */
    final void onRecordingFinished() {
        this.promptText.setText(R.string.create_audio_check_upload);
        this.secondsText.setText("");
        this.recordToggle.setEnabled(false);
        this.recordToggle.setChecked(false);
        this.playToggle.setEnabled(true);
        this.enterButton.setEnabled(true);
        this.fileNameLayout.setVisibility(View.VISIBLE);
        this.fileNameEdit.setText(FilenameUtils.getBaseName(this.recorder.getWavPath()));
        // measure(0, 0) uses an unspecified spec, which gives the text's natural width. That width
        // is then fixed so the field fits the suggested base name.
        this.fileNameEdit.measure(0, 0);
        this.fileNameEdit.setWidth(this.fileNameEdit.getMeasuredWidth());
        // The timer is cancelled before the recorder stops, so no later tick rewrites the seconds
        // label that was just cleared.
        cancelCountdown();
        this.recorder.stopRecording();
    }

    final void cancelCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    public void release() {
        // This must run before recorder is set to null below, because deleteRecordingFile returns
        // without deleting anything when recorder is null.
        deleteRecordingFile();
        if (this.recorder != null) {
            this.recorder.stopRecording();
            this.recorder = null;
        }
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        cancelCountdown();
        // Undoes the keepScreenOn that showRecordDialog set.
        UiHelper.clearKeepScreenOn(this.activity);
        // Dismisses only while the dialog exists and is still showing, so a dialog that is already
        // closed is left alone.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * setChecked(false) fires the toggle's change listener. Each toggle is unchecked only if its
     * recorder or player has been created.
     */
    public void uncheckToggles() {
        if (this.recorder != null && this.recordToggle.isChecked()) {
            this.recordToggle.setChecked(false);
        }
        if (this.player != null && this.playToggle.isChecked()) {
            this.playToggle.setChecked(false);
        }
    }

    /**
     * Entry point: the views saved into fields here are the ones every other method touches.
     */
    public void showRecordDialog() {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.layout_create_audio_file, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layout_create_audio_file_name);
        ToggleButton toggleButton = (ToggleButton) inflate.findViewById(R.id.tgBtn_record);
        ToggleButton toggleButton2 = (ToggleButton) inflate.findViewById(R.id.tgBtn_play_audio);
        TextView textView = (TextView) inflate.findViewById(R.id.txt_record_sec);
        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_record_start);
        TextView textView3 = (TextView) inflate.findViewById(R.id.title_create_audio);
        TextView textView4 = (TextView) inflate.findViewById(R.id.title_create_audio_file_name);
        Button button = (Button) inflate.findViewById(R.id.btn_enter_create);
        Button button2 = (Button) inflate.findViewById(R.id.btn_cancel_create);
        EditText editText = (EditText) inflate.findViewById(R.id.edt_create_audio_file_name);
        UiHelper.applyTextStyle(toggleButton, false, 1.0d);
        UiHelper.applyTextStyle(toggleButton2, false, 1.0d);
        UiHelper.applyTextStyle(textView, false, 1.0d);
        UiHelper.applyTextStyle(textView2, false, 1.0d);
        UiHelper.applyTextStyle(textView3, true, 1.0d);
        UiHelper.applyTextStyle(textView4, true, 1.0d);
        UiHelper.applyTextStyle(button, false, 1.0d);
        UiHelper.applyTextStyle(button2, false, 1.0d);
        UiHelper.applyTextStyle(editText, false, 1.0d);
        textView2.setText(R.string.create_audio_press_prompt);
        textView.setText("");
        toggleButton2.setEnabled(false);
        button.setEnabled(false);
        this.fileNameLayout = linearLayout;
        this.recordToggle = toggleButton;
        this.playToggle = toggleButton2;
        this.secondsText = textView;
        this.promptText = textView2;
        this.fileNameEdit = editText;
        this.enterButton = button;
        // The file-name row stays hidden until onRecordingFinished shows it.
        this.fileNameLayout.setVisibility(View.GONE);
        UiHelper.keepScreenOn(this.activity);
        this.dialog = new Dialog(this.activity, R.style.ScheduleAddingDialog);
        this.dialog.setContentView(inflate);
        // Neither the back key nor a touch outside closes the dialog, so it closes only through
        // code such as release.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The prompt's natural width sets the dialog width when it fits the screen. For example, a
        // 600 px prompt on a 1080 px display gives a 600 px dialog, while a prompt wider than the
        // screen leaves the style's width unchanged.
        textView2.measure(0, 0);
        int measuredWidth = textView2.getMeasuredWidth();
        if (measuredWidth <= displayMetrics.widthPixels) {
            WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
            attributes.width = measuredWidth;
            this.dialog.getWindow().setAttributes(attributes);
        }
        // The completion listener keeps the play toggle. Every listener receives this dialog so it
        // can reach the shared fields.
        this.completionListener = new PlaybackCompletionListener(this, toggleButton2);
        toggleButton.setOnCheckedChangeListener(new RecordingToggleListener(this));
        toggleButton2.setOnCheckedChangeListener(new MonitorToggleListener(this));
        button2.setOnClickListener(new CancelClickListener2(this));
        button.setOnClickListener(new FileNameConfirmListener(this, editText));
        this.dialog.show();
    }

    /**
     * Removes the WAV file at the recorder's path if it exists. Does nothing before any recording
     * has started.
     */
    public void deleteRecordingFile() {
        if (this.recorder == null) {
            return;
        }
        File file = new File(this.recorder.getWavPath());
        if (file.exists()) {
            file.delete();
        }
    }

    public void setResultCallback(ResultCallback resultCallback2) {
        this.resultCallback = resultCallback2;
    }

    public void setCancelListener(CancelListener cancelListener2) {
        this.cancelListener = cancelListener2;
    }
}
