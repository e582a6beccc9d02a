/*
 * A mutable holder for one public boolean, false until it is set.
 */
package eu.evrolor.cerebro.live;

public class FlagHolder {
    public boolean enabled;
}
