package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.SwitchState3;

class VoiceGreetingAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final VoiceGreetingFrag fragment;

    VoiceGreetingAlarmSwitchListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            if (fragment.alarmSettings.getPhrases().size() == 0) {
                fragment.showAlarmEditDialog(-1);
            } else {
                fragment.sendAlarmSettings(SwitchState3.ON);
            }

        } else if (fragment.alarmList != null && !fragment.alarmList.isEmpty()) {
            fragment.sendAlarmSettings(SwitchState3.OFF);
        }

        fragment.mlayoutSettingSpeechAlarmClockAddList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
