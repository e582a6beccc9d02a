/*
 * Four setup modes as bare constants, with no fields or behaviour.
 */
package eu.evrolor.cerebro.install.frag;

public enum SetupMode {
    STANDARD,
    WPS,
    QRCODE,
    APMODE
}
