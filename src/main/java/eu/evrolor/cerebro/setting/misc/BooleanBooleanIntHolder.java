/*
 * Carries two flags and an int. The constructor takes them in the order enabled, verified, level,
 * which differs from the field order.
 */
package eu.evrolor.cerebro.setting.misc;

public class BooleanBooleanIntHolder {
    public boolean enabled;
    public int level;
    public boolean verified;

    public BooleanBooleanIntHolder(boolean enabled, boolean verified, int level) {
        this.enabled = enabled;
        this.verified = verified;
        this.level = level;
    }

}
