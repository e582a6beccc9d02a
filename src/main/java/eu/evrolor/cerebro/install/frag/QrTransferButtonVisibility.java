/*
 * Holds one public, mutable int with no validation of its value.
 */
package eu.evrolor.cerebro.install.frag;

public class QrTransferButtonVisibility {
    public int value;

    public QrTransferButtonVisibility(int value) {
        this.value = value;
    }
}
