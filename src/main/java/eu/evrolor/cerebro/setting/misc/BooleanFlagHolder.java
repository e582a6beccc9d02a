/*
 * Carries one boolean flag, set by the constructor and publicly mutable.
 */
package eu.evrolor.cerebro.setting.misc;

public class BooleanFlagHolder {
    public boolean enabled;

    public BooleanFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
