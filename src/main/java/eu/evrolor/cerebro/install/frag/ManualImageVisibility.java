/*
 * Holds one public, mutable int; the class adds no checks.
 */
package eu.evrolor.cerebro.install.frag;

public class ManualImageVisibility {
    public int value;

    public ManualImageVisibility(int value) {
        this.value = value;
    }
}
