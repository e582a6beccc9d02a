package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.net.wifi.WifiManager
import c.g.b.a_2

class CurrentSsidSupplier(private val context: Context) : a_2<String> {
    override fun a() : String {
        val wifiMan = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return ""
        val wifiInfo = wifiMan.connectionInfo ?: return ""
        return wifiInfo.ssid ?: ""
    }
}
