/*
 * Product model constants, each holding its model identifier string in modelId.
 */
package eu.evrolor.cerebro;

public enum ProductModel {
    EVROLOR("3}8Z#hM!$^$}?Z4kcj4qFZgcz|HN'AhU"),
    ICAMHD("acc1308h01"),
    IBABIHD("acc1308h02"),
    ISENSORHD("acs1310h01");

    public final String modelId;

    ProductModel(String modelId) {
        this.modelId = modelId;
    }
}
