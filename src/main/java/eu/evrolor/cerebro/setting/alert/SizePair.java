/*
 * Two public ints, width then height, set in argument order.
 */
package eu.evrolor.cerebro.setting.alert;

public class SizePair {
    public int width;
    public int height;

    public SizePair(int i, int j) {
        width = i;
        height = j;
    }
}
