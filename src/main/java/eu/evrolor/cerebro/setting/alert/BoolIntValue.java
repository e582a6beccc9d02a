/*
 * Holds a public boolean enabled and an int count, set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolIntValue {
    public boolean enabled;
    public int count;

    public BoolIntValue(boolean flag, int i) {
        enabled = flag;
        count = i;
    }
}
