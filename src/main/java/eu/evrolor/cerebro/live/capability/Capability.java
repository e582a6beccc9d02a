/*
 * Contract for a feature that reports whether it is available.
 */
package eu.evrolor.cerebro.live.capability;

public interface Capability {
    boolean available();
}
