/*
 * Reads the raw config string that JsonAccountConfig.save() stored for this amid, giving an empty
 * string when none exists.
 */
package eu.evrolor.cerebro.setting.account

import android.content.Context
import app.util.provider.LongProvider
import eu.evrolor.cerebro.prefs.SharedPrefsProvider

class PrefsConfigFetcher(private val context: Context, private val amid: String) : LongProvider<String> {
    override fun get() = SharedPrefsProvider(context, amid).get().getString("CONFIG_RAW", "") ?: ""
}
