/*
 * Carries one FlipMode value in a public mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.FlipMode;

public class OcHolder {
    public FlipMode value;

    public OcHolder(FlipMode mode) {
        value = mode;
    }

}
