/*
 * Exposes a width and a height as read-only integer properties.
 */
package eu.evrolor.cerebro.retry

interface SizeProvider {
    val width: Int

    val height: Int
}
