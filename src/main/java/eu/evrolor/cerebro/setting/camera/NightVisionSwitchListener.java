/*
 * Reacts to the night-vision switch. On every change it posts a NightVisionRequest with ON or OFF.
 * It then shows the light-sensor mode group and its sensitivity title only when night vision is on
 * and the fragment reports the light sensor enabled.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.NightVisionState;
import eu.evrolor.cerebro.setting.misc.NightVisionRequest;
import app.mainthread.MainThreadProvider;

class NightVisionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final NightVisionFrag fragment;

    NightVisionSwitchListener(NightVisionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        NightVisionState newState = isChecked ? NightVisionState.ON : NightVisionState.OFF;

        MainThreadProvider.getInstance().post(new NightVisionRequest(newState));

        // Both the switch-off case and switch-on with lightSensorEnabled false hide the two views
        // with GONE, so they take no layout space.
        if (newState == NightVisionState.ON && fragment.lightSensorEnabled) {
            fragment.mLightSensorModeGroup.setVisibility(View.VISIBLE);
            fragment.mSettingLightSensorSensitiveTitle.setVisibility(View.VISIBLE);
        } else {
            fragment.mLightSensorModeGroup.setVisibility(View.GONE);
            fragment.mSettingLightSensorSensitiveTitle.setVisibility(View.GONE);
        }
    }
}
