/*
 * Gives an account's cloud plan type and license type.
 */
package eu.evrolor.cerebro.setting.account.cloud

import eu.evrolor.cerebro.setting.LicenseType
import eu.evrolor.cerebro.setting.PlanType

interface CloudAccount {
    fun getAccountInfo(): PlanType
    fun type(): LicenseType
}
