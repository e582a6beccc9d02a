/*
 * Wraps a single int in a mutable package-private field.
 */
package eu.evrolor.cerebro.setting;

public class IntHolder {
    int value;

    public IntHolder(int i) {
        this.value = i;
    }
}
