/*
 * Two public ints, x and y, set in argument order.
 */
package eu.evrolor.cerebro.setting.alert;

public class PointPair {
    public int x;

    public int y;

    public PointPair(int i, int j) {
        x = i;
        y = j;
    }
}
