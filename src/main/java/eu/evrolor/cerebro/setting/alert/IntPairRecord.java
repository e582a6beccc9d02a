/*
 * Two public ints, first and second, set in argument order.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntPairRecord {
    public int first;
    public int second;

    public IntPairRecord(int i, int j) {
        first = i;
        second = j;
    }
}
