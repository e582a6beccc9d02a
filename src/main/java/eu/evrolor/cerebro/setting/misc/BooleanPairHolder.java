/*
 * Carries two booleans, enabled and visible, set in constructor argument order.
 */
package eu.evrolor.cerebro.setting.misc;

public class BooleanPairHolder {
    public boolean enabled;
    public boolean visible;

    public BooleanPairHolder(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

}
