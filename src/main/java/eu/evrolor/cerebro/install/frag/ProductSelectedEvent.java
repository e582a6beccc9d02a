/*
 * Carries the DeviceType picked in ChooseProductFrag to bus subscribers.
 */
package eu.evrolor.cerebro.install.frag;

public class ProductSelectedEvent {
    /* product type */
    public DeviceType productType;

    public ProductSelectedEvent(DeviceType productType) {
        this.productType = productType;
    }

}
