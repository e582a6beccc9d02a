package eu.evrolor.cerebro.prefs

import android.content.Context
import android.content.SharedPreferences
import common.base.provider.LongProvider

class SharedPrefsProvider(private val context: Context, private val amid: String) :
    LongProvider<SharedPreferences> {
    override fun provide(): SharedPreferences {
        return context.getSharedPreferences(
            "CAMERA_PREF_$amid",
            Context.MODE_PRIVATE
        )
    }
}
