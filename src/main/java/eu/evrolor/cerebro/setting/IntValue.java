/*
 * Holds a single int in a package-private, mutable field.
 */
package eu.evrolor.cerebro.setting;

public class IntValue {
    int value;

    public IntValue(int i) {
        this.value = i;
    }
}
