package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.TimeAssistantMode;
import eu.evrolor.cerebro.setting.speech.SpeechSpan;

/** The time assistant's switch: the camera gets it on or off, with its hours; the hours show while it is on. */
class TimeAssistantSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final VoiceGreetingFrag fragment;

    TimeAssistantSwitchListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.timeAssistantStatus = isChecked ? TimeAssistantMode.ON : TimeAssistantMode.OFF;
        fragment.mlayoutSettingSpeechTimeAssistant.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        fragment.updateTimeAssistantRange();
        MainThreadProvider.getInstance().post(new SpeechSpan(fragment.timeAssistantStatus, fragment.startHour,
                fragment.endHour));
    }
}
