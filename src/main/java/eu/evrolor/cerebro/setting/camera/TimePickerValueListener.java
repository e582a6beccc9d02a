package eu.evrolor.cerebro.setting.camera;

import com.evrolor.icam.uiwidget.dialog.DialogWidget;

import java.util.Locale;

/** The time picked for the alarm clock being edited. */
class TimePickerValueListener implements DialogWidget.DialogConfig {

    final VoiceGreetingFrag fragment;

    TimePickerValueListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        fragment.hourText.setText(String.format(Locale.ENGLISH, "%02d", hour));
        fragment.minuteText.setText(String.format(Locale.ENGLISH, "%02d", minute));
    }
}
