/*
 * Placeholder gdu account: never logged in, with an empty name.
 */
package eu.evrolor.cerebro.setting.account.gdu

class EmptyGduAccount : GduAccount {
    override fun isLoggedIn(): Boolean = false

    override fun getAccountName(): String = ""
}
