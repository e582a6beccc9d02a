package eu.evrolor.cerebro.setting.rtsp;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.ToggleState2;
import eu.evrolor.cerebro.setting.misc.FeatureHolder;

class RotationLockListener implements CompoundButton.OnCheckedChangeListener {

    final RotationLock rotationLock;

    RotationLockListener(RotationLock rotationLock){
        this.rotationLock = rotationLock;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        ToggleState2 toggleState = isChecked ? ToggleState2.ON : ToggleState2.OFF;
        FeatureHolder featureHolder = new FeatureHolder(toggleState);
        MainThreadProvider.getInstance().post(featureHolder);
    }
}
