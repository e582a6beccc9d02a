/*
 * Two storage locations, SDCARD and PRIVATE, with no data attached.
 */
package eu.evrolor.cerebro.multilive.a;

public enum StorageLocation {
    SDCARD,
    PRIVATE
}
