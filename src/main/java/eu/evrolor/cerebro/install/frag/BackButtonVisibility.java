/*
 * Plain holder for one public, mutable int; nothing checks its range.
 */
package eu.evrolor.cerebro.install.frag;

public class BackButtonVisibility {
    public int value;

    public BackButtonVisibility(int value) {
        this.value = value;
    }
}
