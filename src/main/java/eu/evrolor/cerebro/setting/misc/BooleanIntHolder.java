/*
 * Carries a boolean flag together with an int level, both public and mutable.
 */
package eu.evrolor.cerebro.setting.misc;

public class BooleanIntHolder {
    public boolean enabled;
    public int level;

    public BooleanIntHolder(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }
}
