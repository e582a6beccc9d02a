/*
 * Wraps one public boolean, enabled, which the constructor sets.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolValueHolder {
    public boolean enabled;

    public BoolValueHolder(boolean flag) {
        enabled = flag;
    }
}
