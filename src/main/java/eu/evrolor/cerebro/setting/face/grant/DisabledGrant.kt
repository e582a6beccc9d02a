/*
 * Grant that is never enabled and never granted.
 */
package eu.evrolor.cerebro.setting.face.grant

class DisabledGrant : Grant {
    override val isEnabled: Boolean = false

    override val isGranted: Boolean = false
}
