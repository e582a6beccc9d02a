/*
 * Stores the GDPR enabled flag as a boolean in the shared preferences from cameraPreference; it
 * reads false until a value has been written.
 */
package eu.evrolor.cerebro.gdpr

import android.content.SharedPreferences
import app.util.provider.LongProvider
import eu.evrolor.cerebro.prefs.TypedMarker

class GdprConsentStore(private val cameraPreference: LongProvider<SharedPreferences>) : TypedMarker<Boolean> {

    override fun getGdprEnabled(): Boolean {
        return cameraPreference.get().getBoolean(KEY_GDPR_ENABLED, false)
    }

    override fun setGdprEnabled(answer: Boolean) {
        cameraPreference.get().edit().putBoolean(KEY_GDPR_ENABLED, answer).apply()
    }

    companion object {
        private const val KEY_GDPR_ENABLED = "GDPR_ENABLED"
    }
}
