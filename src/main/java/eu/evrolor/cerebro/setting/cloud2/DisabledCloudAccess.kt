/*
 * Cloud access that never permits enabling, whatever the settings hold.
 */
package eu.evrolor.cerebro.setting.cloud2

class DisabledCloudAccess : CloudAccess {
    override val allowedToEnable: Boolean = false
}
