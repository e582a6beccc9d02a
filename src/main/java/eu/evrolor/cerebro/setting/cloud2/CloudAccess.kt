/*
 * Lets callers ask whether cloud access may be switched on.
 */
package eu.evrolor.cerebro.setting.cloud2

interface CloudAccess {
    val allowedToEnable: Boolean
}
