/*
 * The constructor sets key from the first argument and value from the second: (5, 8) gives key 5.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntValueTuple {
    public int value;
    public int key;

    public IntValueTuple(int i, int j) {
        value = 0;
        key = 0;
        value = j;
        key = i;
    }
}
