/*
 * Gives the MAC address, gateway IP and IP as strings.
 */
package eu.evrolor.cerebro.setting.account.icam

interface IcamNetwork {
    fun getMacAddress(): String
    fun getGatewayIp(): String
    fun getIp(): String
}
