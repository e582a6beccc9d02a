/*
 * Turns each toggle of a compound button into a MotorLockRequest carrying ON when checked or OFF
 * when unchecked, and posts it on the MainThreadProvider bus; nothing is changed locally.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.MotorLockState;
import eu.evrolor.cerebro.setting.misc.MotorLockRequest;

class RotationLockListener implements CompoundButton.OnCheckedChangeListener {

    final RotationLock rotationLock;

    RotationLockListener(RotationLock rotationLock){
        this.rotationLock = rotationLock;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        MotorLockState toggleState = isChecked ? MotorLockState.ON : MotorLockState.OFF;
        MotorLockRequest featureHolder = new MotorLockRequest(toggleState);
        MainThreadProvider.getInstance().post(featureHolder);
    }
}
