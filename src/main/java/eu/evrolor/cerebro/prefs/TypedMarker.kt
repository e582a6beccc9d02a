/*
 * Typed getter and setter for a stored GDPR enabled answer.
 */
package eu.evrolor.cerebro.prefs

interface TypedMarker<T> {
    fun getGdprEnabled(): T
    fun setGdprEnabled(answer: T)
}
