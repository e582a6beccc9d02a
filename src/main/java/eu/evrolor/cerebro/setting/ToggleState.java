/*
 * On/off states with int codes -1, 0, 1; no reverse lookup.
 */
package eu.evrolor.cerebro.setting;

public enum ToggleState
{
    UNKNOWN(-1),
    OFF(0),
    ON(1);

    public final int value;

    private ToggleState(int i)
    {
        value = i;
    }
}
