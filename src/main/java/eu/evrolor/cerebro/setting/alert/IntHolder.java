/*
 * Mutable box for one int, read and written through its public field.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntHolder {
    public int value;
}
