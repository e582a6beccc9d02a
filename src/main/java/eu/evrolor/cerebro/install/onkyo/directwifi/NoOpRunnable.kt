/*
 * A Runnable that does nothing. It fills task fields that must never be null.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi

internal object NoOpRunnable : Runnable {
    override fun run() {

    }
}
