package eu.evrolor.cerebro.alert

import android.content.SharedPreferences
import app.util.provider.LongProvider

class NotificationIdGenerator(private val preference: LongProvider<SharedPreferences>) : LongProvider<Int> {

    override fun get(): Int {
        val prefs = preference.get()
        val lastId = prefs.getInt(KEY_ALERT_NOTIFICATION_ID, 0)
        // Cycles through 0 to 34; a stored 34 becomes 0.
        val newId = (lastId + 1) % 35 //cycle through after 35 ids
        prefs.edit().putInt(KEY_ALERT_NOTIFICATION_ID, newId).apply()
        // Returns the value stored before this call, so the first call gives 0.
        return lastId//TODO: return new or old?
    }

    companion object {
        //TODO: extract general generator
        private const val KEY_ALERT_NOTIFICATION_ID= "KEY_ALERT_NOTIFICATION_ID"
    }
}
