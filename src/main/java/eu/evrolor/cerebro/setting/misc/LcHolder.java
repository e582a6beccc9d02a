/*
 * Carries one RateOption value in a public mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.RateOption;

public class LcHolder {
    public RateOption value;

    public LcHolder(RateOption rtmp) {
        value = rtmp;
    }

}
