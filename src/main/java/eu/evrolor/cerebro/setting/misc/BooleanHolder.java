/*
 * Carries one boolean flag, set by the constructor and publicly mutable.
 */
package eu.evrolor.cerebro.setting.misc;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

}
