/*
 * Motor lock states with int codes; no reverse lookup is provided.
 */
package eu.evrolor.cerebro.setting;

public enum MotorLockState
{
    UNKNOWN(-1),
    OFF(0),
    ON(1);

    public final int value;

    private MotorLockState(int i)
    {
        value = i;
    }
}
