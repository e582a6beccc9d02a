/*
 * An action that can be fired and that reports through available() whether it should be.
 */
package eu.evrolor.cerebro.alert.trigger

interface Trigger {
    fun fire()

    fun available(): Boolean
}
