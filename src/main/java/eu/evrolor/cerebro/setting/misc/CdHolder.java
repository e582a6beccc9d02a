/*
 * Carries one AutoMode value in a public mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.AutoMode;

public class CdHolder {
    public AutoMode cdValue;

    public CdHolder(AutoMode autoMode) {
        cdValue = autoMode;
    }
}
