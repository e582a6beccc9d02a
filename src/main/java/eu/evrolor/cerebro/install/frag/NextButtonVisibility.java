/*
 * Wrapper around one public, mutable int with no range checks.
 */
package eu.evrolor.cerebro.install.frag;

public class NextButtonVisibility {
    public int value;

    public NextButtonVisibility(int value) {
        this.value = value;
    }
}
