/*
 * Save handler for the alarm edit dialog. It turns the checked weekday buttons into a bitmask and
 * rejects a selection with no days. It then copies the fragment's current phrases into
 * newAlarmSettings, replaces or appends one alarm entry built from the shown hour and minute, and
 * posts the whole list with state ON before closing the dialog.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.AlarmClockState;
import eu.evrolor.cerebro.setting.speech.SpeechPhraseList;
import eu.evrolor.cerebro.setting.speech.SpeechSettingPhrases;
import app.mainthread.MainThreadProvider;

class AlarmClockSaveListener implements View.OnClickListener {

    final VoiceGreetingFrag fragment;
    final ToggleButton satButton, friButton, thuButton, wedButton, tueButton, monButton, sunButton;
    /**
     * A value of -1 means a new alarm is appended; any other value is the index of the phrase to
     * replace in the copied list.
     */
    final int position;
    final TextView hourView, minuteView;
    final Dialog dialog;

    AlarmClockSaveListener(VoiceGreetingFrag frag, ToggleButton satButton,
                           ToggleButton friButton, ToggleButton thuButton, ToggleButton wedButton,
                           ToggleButton tueButton, ToggleButton monButton, ToggleButton sunButton,
                           int position, TextView hour, TextView minute, Dialog dialog) {
        this.fragment = frag;
        this.satButton = satButton;
        this.friButton = friButton;
        this.thuButton = thuButton;
        this.wedButton = wedButton;
        this.tueButton = tueButton;
        this.monButton = monButton;
        this.sunButton = sunButton;
        this.position = position;
        this.hourView = hour;
        this.minuteView = minute;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // One bit per checked weekday.
        int rawBitmask = 0;

        // Bit positions come from each Weekday's index, so the order of these checks does not
        // affect the result. For example, checking only MON and SUN gives (1 << MON.index) | (1 <<
        // SUN.index).
        if (satButton.isChecked()) rawBitmask |= 1 << VoiceGreetingFrag.Weekday.SAT.index;

        if (friButton.isChecked()) rawBitmask |= 1 << VoiceGreetingFrag.Weekday.FRI.index;

        if (thuButton.isChecked()) rawBitmask |= 1 << VoiceGreetingFrag.Weekday.THU.index;

        if (wedButton.isChecked()) rawBitmask |= 1 << VoiceGreetingFrag.Weekday.WED.index;

        if (tueButton.isChecked()) rawBitmask |= 1 << VoiceGreetingFrag.Weekday.TUE.index;

        if (monButton.isChecked()) rawBitmask |= 1 << VoiceGreetingFrag.Weekday.MON.index;

        if (sunButton.isChecked()) rawBitmask |= 1 << VoiceGreetingFrag.Weekday.SUN.index;

        // No weekday is checked, so a warning is shown and the method returns with the dialog
        // still open and nothing posted.
        if (rawBitmask == 0) {
            UiHelper.showDialog(
                    fragment.activity,
                    null,
                    fragment.getResources().getString(R.string.setting_alarm_clock_at_least_one_day));
            return;
        }

        // The save works on a fresh list of new PhraseItem copies, so editing it does not alter
        // the list or items held in alarmSettings.
        fragment.newAlarmSettings = null;
        fragment.newAlarmSettings = new SpeechPhraseList();

        for (SpeechPhraseList.PhraseItem item : fragment.alarmSettings.getPhrases()) {
            fragment.newAlarmSettings.getPhrases().add(new SpeechPhraseList.PhraseItem(item.type, item.startTime,
                    item.endTime, item.text));
        }

        // The time is stored as minutes since midnight: hour text "07" and minute text "30" give
        // 7*60+30 = 450. Both texts must be Strings holding decimal integers, or the cast or
        // parseInt throws. With no selectedSoundPath, the default wav path is built from
        // speechLanguage. The set call throws if position is outside the copied list.
        if (position != -1) {
            fragment.newAlarmSettings.getPhrases().set(position,
                    new SpeechPhraseList.PhraseItem(Integer.parseInt((String) this.hourView.getText()) * 60
                            + Integer.parseInt((String) this.minuteView.getText()),
                            rawBitmask,
                            AlarmClockState.ON.value,
                            fragment.selectedSoundPath == null ? "/mnt/sdcard"
                                    + String.format("/evrolor/%s/speech/Alarm_Clock_Default.wav", fragment.speechLanguage)
                                    : fragment.selectedSoundPath));
        } else {
            // This is a new alarm, so it is appended at the end with the same minutes, bitmask, ON
            // state and sound path rules as the replace branch.
            fragment.newAlarmSettings.getPhrases().add(
                    new SpeechPhraseList.PhraseItem(Integer.parseInt((String) this.hourView.getText()) * 60
                            + Integer.parseInt((String) this.minuteView.getText()),
                            rawBitmask,
                            AlarmClockState.ON.value,
                            fragment.selectedSoundPath == null ? "/mnt/sdcard"
                                    + String.format("/evrolor/%s/speech/Alarm_Clock_Default.wav", fragment.speechLanguage) :
                                    fragment.selectedSoundPath));
        }

        // The dialog is dismissed only after the post, so any exception earlier in the method
        // leaves it open.
        MainThreadProvider.getInstance().post(new SpeechSettingPhrases(AlarmClockState.ON, fragment.newAlarmSettings));
        dialog.dismiss();

    }
}
