/*
 * Reacts to the alarm-clock switch. It creates, resends or turns off alarms depending on the
 * stored phrases and list, and shows the add-alarm list only while the switch is on.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.AlarmClockState;

class VoiceGreetingAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final VoiceGreetingFrag fragment;

    VoiceGreetingAlarmSwitchListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            // Turning the switch on with no stored phrases opens the editor for a new alarm (-1);
            // with phrases present, they are resent as ON.
            if (fragment.alarmSettings.getPhrases().size() == 0) {
                fragment.showAlarmEditDialog(-1);
            } else {
                fragment.sendAlarmSettings(AlarmClockState.ON);
            }

        } else if (fragment.alarmList != null && !fragment.alarmList.isEmpty()) {
            // Turning the switch off sends OFF only when alarmList has entries; a null or empty
            // list sends nothing.
            fragment.sendAlarmSettings(AlarmClockState.OFF);
        }

        fragment.mlayoutSettingSpeechAlarmClockAddList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
