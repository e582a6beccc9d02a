/*
 * Builds the tagged text payload that carries the SSID, the Wi-Fi password and a random token,
 * prefixed with MiscUtils.getByteOrderMark().
 */
package eu.evrolor.cerebro.install.onkyo.pairing

import app.util.provider.LongProvider
import com.evrolor.icam.util.MiscUtils

class WifiQrPayloadSupplier(private val mSsid: String, private val mWifiPwd: String, private val mRndToken: String) : LongProvider<String> {
    override fun get(): String {
        val bom = MiscUtils.getByteOrderMark()
        // For example, "Home", "pw1" and "ab12CD34" give the prefix followed by
        // "{01}Home{02}pw1{03}0{04}0{07}ab12CD34{08}0{09}0".
        return bom + String.format("{01}%s{02}%s{03}0{04}0{07}%s{08}0{09}0",
                mSsid,      // {01}
                mWifiPwd,   // {02}
                mRndToken)  // {07}
    }
}
