/*
 * Filters the config string from another provider, fetching and reparsing it on every get().
 */
package eu.evrolor.cerebro.setting.account

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.util.provider.LongProvider

// Returns the stored config without the gdu credentials and the "ap" section.
class StrippedConfigFetcher(private val conf: LongProvider<String>) : LongProvider<String> {
    override fun get(): String {
        try {
            val parser = JsonParser()
            val jsonObject = parser.parse(conf.get())
            val json: JsonObject = jsonObject.asJsonObject
            // Any parse error or a missing or non-object gdu falls to the catch, so the result is
            // an empty string rather than a partly stripped config.
            val gdu = json.get("gdu")
            gdu.asJsonObject.remove("token")
            gdu.asJsonObject.remove("clientId")
            gdu.asJsonObject.remove("clientSecret")
            json.remove("ap")
            return json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
