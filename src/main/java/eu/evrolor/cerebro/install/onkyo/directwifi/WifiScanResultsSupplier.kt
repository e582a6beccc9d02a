/*
 * Lists the SSID of each entry in WifiManager's latest scan results, in their order. Duplicates
 * and empty names are kept. Any exception gives an empty list instead.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.net.wifi.WifiManager
import app.util.provider.LongProvider
import java.util.LinkedList

class WifiScanResultsSupplier(private val context: Context) : LongProvider<List<String>> {
    override fun get(): List<String> {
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
