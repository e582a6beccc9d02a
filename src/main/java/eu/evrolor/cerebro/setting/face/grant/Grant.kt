/*
 * Pairs whether a feature is granted with whether it is switched on.
 */
package eu.evrolor.cerebro.setting.face.grant

interface Grant {
    val isEnabled: Boolean
    val isGranted: Boolean
}
