/*
 * Wraps a single MotorLockState in a public mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.MotorLockState;

public class MotorLockRequest {
    public MotorLockState value;

    public MotorLockRequest(MotorLockState value)
    {
        this.value = value;
    }
}
