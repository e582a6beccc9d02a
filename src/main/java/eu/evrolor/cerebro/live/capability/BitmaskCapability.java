/*
 * Wraps a long bit field as a Capability.
 */
package eu.evrolor.cerebro.live.capability;

public class BitmaskCapability implements Capability {

    private final long flags;

    // Bit 0 marks the capability as available
    public BitmaskCapability(long flags) {
        this.flags = flags;
    }

    @Override
    public boolean available() {
        // Flags 5 (binary 101) report available, and flags 4 (100) do not.
        return (flags & 1) > 0;
    }
}
