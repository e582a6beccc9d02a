/*
 * Returns the SSID of the current Wi-Fi connection as WifiManager reports it. It returns an empty
 * string when the service or the connection info is missing.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.net.wifi.WifiManager
import app.util.provider.LongProvider

class CurrentSsidSupplier(private val context: Context) : LongProvider<String> {
    override fun get() : String {
        val wifiMan = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return ""
        val wifiInfo = wifiMan.connectionInfo ?: return ""
        return wifiInfo.ssid ?: ""
    }
}
