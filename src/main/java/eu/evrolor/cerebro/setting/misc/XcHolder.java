/*
 * Pairs an enabled flag with a SensitivityLevel, both public and mutable.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SensitivityLevel;

public class XcHolder {
    /**
     * The false initializer is always replaced by the constructor argument.
     */
    public boolean enabled = false;
    public SensitivityLevel value;

    public XcHolder(boolean enabled, SensitivityLevel level) {
        value = level;
        this.enabled = enabled;
    }

}
