package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.MotorLockState;

public class FeatureHolder {
    public MotorLockState value;

    public FeatureHolder(MotorLockState value)
    {
        this.value = value;
    }
}
