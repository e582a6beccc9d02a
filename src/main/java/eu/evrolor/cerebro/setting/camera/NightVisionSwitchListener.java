package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.SwitchState6;
import eu.evrolor.cerebro.setting.misc.StatusHolder;
import app.mainthread.MainThreadProvider;

class NightVisionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final NightVisionFrag fragment;

    NightVisionSwitchListener(NightVisionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        SwitchState6 newState = isChecked ? SwitchState6.ON : SwitchState6.OFF;

        MainThreadProvider.getInstance().post(new StatusHolder(newState));

        if (newState == SwitchState6.ON && fragment.lightSensorEnabled) {
            fragment.mLightSensorModeGroup.setVisibility(View.VISIBLE);
            fragment.mSettingLightSensorSensitiveTitle.setVisibility(View.VISIBLE);
        } else {
            fragment.mLightSensorModeGroup.setVisibility(View.GONE);
            fragment.mSettingLightSensorSensitiveTitle.setVisibility(View.GONE);
        }
    }
}
