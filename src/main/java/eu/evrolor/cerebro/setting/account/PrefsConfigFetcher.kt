package eu.evrolor.cerebro.setting.account

import android.content.Context
import com.generic.base.LongProvider
import eu.evrolor.cerebro.prefs.SharedPrefsProvider

class PrefsConfigFetcher(private val context: Context, private val amid: String) : LongProvider<String> {
    override fun fetch() = SharedPrefsProvider(context, amid).prefs().getString("CONFIG_RAW", "") ?: ""
}
