/*
 * Holds a single public boolean, enabled, given at construction.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolHolder {
    public boolean enabled;

    public BoolHolder(boolean flag) {
        enabled = flag;
    }
}
