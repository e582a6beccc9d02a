/*
 * Mutable holder pairing a public boolean flag with an int count.
 */
package eu.evrolor.cerebro.setting.misc;

public class FlagAndCount {
    public boolean flag;
    public int count;

    public FlagAndCount(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }
}
