/*
 * Plain holder for one public int; any value is accepted unchecked.
 */
package eu.evrolor.cerebro.install.frag;

public class ProgressVisibility {
    public int value;

    public ProgressVisibility(int value) {
        this.value = value;
    }
}
