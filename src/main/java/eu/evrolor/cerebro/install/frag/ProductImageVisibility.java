/*
 * Carries a single public int that the constructor sets and callers may overwrite.
 */
package eu.evrolor.cerebro.install.frag;

public class ProductImageVisibility {
    public int value;

    public ProductImageVisibility(int value) {
        this.value = value;
    }
}
