/*
 * Holds one DeviceType in a public field that the constructor sets.
 */
package eu.evrolor.cerebro.install.frag;

public class ProductHolder {
    public DeviceType product;


    public ProductHolder(DeviceType info) {
        this.product = info;
        }

}
