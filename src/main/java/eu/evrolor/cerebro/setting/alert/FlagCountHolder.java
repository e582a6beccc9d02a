/*
 * Mutable pair of an enabled flag and a count, with no behavior.
 */
package eu.evrolor.cerebro.setting.alert;

public class FlagCountHolder {
    public boolean enabled;
    public int count;
}
