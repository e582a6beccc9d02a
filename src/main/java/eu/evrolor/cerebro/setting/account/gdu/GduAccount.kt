/*
 * Gives a gdu account's login state and account name.
 */
package eu.evrolor.cerebro.setting.account.gdu

interface GduAccount {
    fun isLoggedIn(): Boolean
    fun getAccountName(): String
}
