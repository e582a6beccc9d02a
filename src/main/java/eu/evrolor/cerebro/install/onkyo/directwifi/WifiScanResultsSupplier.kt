package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.net.wifi.WifiManager
import c.g.b.a_2
import java.util.LinkedList

class WifiScanResultsSupplier(private val context: Context) : a_2<List<String>> {
    override fun a(): List<String> {
        return try {
            val wifiMan = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val scanResults = wifiMan.scanResults
            val ssids = LinkedList<String>()
            scanResults.forEach { ssids.add(it.SSID) }
            ssids
        } catch (ex: Exception) {
            ArrayList<String>()
        }
    }
}
