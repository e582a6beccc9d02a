package eu.evrolor.cerebro.gdpr

import android.content.SharedPreferences
import c.g.b.a_2
import eu.evrolor.cerebro.prefs.TypedMarker

class GdprConsentStore(private val cameraPreference: a_2<SharedPreferences>) : TypedMarker<Boolean> {

    override fun getGdprEnabled(): Boolean {
        return cameraPreference.a().getBoolean(KEY_GDPR_ENABLED, false)
    }

    override fun setGdprEnabled(answer: Boolean) {
        cameraPreference.a().edit().putBoolean(KEY_GDPR_ENABLED, answer).apply()
    }

    companion object {
        private const val KEY_GDPR_ENABLED = "GDPR_ENABLED"
    }
}
