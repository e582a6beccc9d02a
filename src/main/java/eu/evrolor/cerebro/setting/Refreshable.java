/*
 * Single-method contract for objects that can be told to refresh through one call.
 */
package eu.evrolor.cerebro.setting;

public interface Refreshable {
    public void refresh();
}
