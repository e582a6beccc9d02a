package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;
import android.view.View;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.AlarmClockState;
import eu.evrolor.cerebro.setting.speech.SpeechPhraseList;
import eu.evrolor.cerebro.setting.speech.SpeechSettingPhrases;

/** The alarm clock dialog's delete: the camera gets its alarm clocks without this one. */
class AlarmDeleteClickListener implements View.OnClickListener {

    final VoiceGreetingFrag fragment;
    final Dialog dialog;
    final int position;

    AlarmDeleteClickListener(VoiceGreetingFrag frag, Dialog dialog, int position) {
        this.fragment = frag;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlarmClockState state = AlarmClockState.OFF;
        fragment.newAlarmSettings = new SpeechPhraseList();
        for (int i = 0; i < fragment.alarmSettings.getPhrases().size(); i++) {
            SpeechPhraseList.PhraseItem item = fragment.alarmSettings.getPhrases().get(i);
            if (i == position) {
                continue;
            }
            fragment.newAlarmSettings.getPhrases().add(new SpeechPhraseList.PhraseItem(item.type, item.startTime,
                    item.endTime, item.text));
            if (AlarmClockState.fromValue(item.endTime) == AlarmClockState.ON) {
                state = AlarmClockState.ON;
            }
        }
        MainThreadProvider.getInstance().post(new SpeechSettingPhrases(state, fragment.newAlarmSettings));
        dialog.dismiss();
    }
}
