/*
 * A Capability that always reports itself as unavailable, whatever the caller.
 */
package eu.evrolor.cerebro.live.capability

class UnavailableFallback : Capability {

    override fun available(): Boolean = false
}
