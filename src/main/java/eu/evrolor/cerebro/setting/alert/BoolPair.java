/*
 * Two public booleans, first and second, stored in argument order.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolPair {
    public boolean first;
    public boolean second;

    public BoolPair(boolean z, boolean z2) {
        this.first = z;
        this.second = z2;
    }
}
