/*
 * The first argument is the key and the second is the value, so (2, 9) gives key 2.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntValuePair {
    public int value;
    public int key;

    public IntValuePair(int i, int j) {
        value = 0;
        key = 0;
        value = j;
        key = i;
    }
}
