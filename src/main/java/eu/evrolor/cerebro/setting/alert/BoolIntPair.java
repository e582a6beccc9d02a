/*
 * Pairs a public boolean enabled with an int count, set in argument order.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolIntPair {
    public boolean enabled;
    public int count;

    public BoolIntPair(boolean flag, int i) {
        enabled = flag;
        count = i;
    }
}
