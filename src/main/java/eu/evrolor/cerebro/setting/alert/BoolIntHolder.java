/*
 * Holds a public boolean enabled and an int count, both set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolIntHolder {
    public boolean enabled;
    public int count;

    public BoolIntHolder(boolean flag, int i) {
        enabled = flag;
        count = i;
    }
}
