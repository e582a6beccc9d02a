/*
 * Opens a private preferences file per camera, named CAMERA_PREF_ plus its id, so id abc gives
 * CAMERA_PREF_abc.
 */
package eu.evrolor.cerebro.prefs

import android.content.Context
import android.content.SharedPreferences
import app.util.provider.LongProvider

class SharedPrefsProvider(private val context: Context, private val amid: String) :
    LongProvider<SharedPreferences> {
    override fun get(): SharedPreferences {
        return context.getSharedPreferences(
            "CAMERA_PREF_$amid",
            Context.MODE_PRIVATE
        )
    }
}
