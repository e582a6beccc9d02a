/*
 * Stores a public boolean enabled and an int count, both taken from the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolIntRecord {
    public boolean enabled;
    public int count;

    public BoolIntRecord(boolean flag, int i) {
        enabled = flag;
        count = i;
    }
}
