/*
 * Four plain constants with no raw codes and no lookup, unlike the SparseArray-backed enums in
 * this package.
 */
package eu.evrolor.cerebro.setting;

public enum OpenMode {
    APP,
    BROWSER_ONCE,
    BROWSER_MULTIPLE,
    UNKNOWN
}
