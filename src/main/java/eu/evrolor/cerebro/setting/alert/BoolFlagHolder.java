/*
 * Wraps one public boolean, enabled, which the constructor sets.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolFlagHolder {
    public boolean enabled;

    public BoolFlagHolder(boolean flag) {
        enabled = flag;
    }
}
