package eu.evrolor.cerebro.setting.account

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.generic.base.LongProvider

// Returns the stored config without the gdu credentials and the "ap" section.
class StrippedConfigFetcher(private val conf: LongProvider<String>) : LongProvider<String> {
    override fun fetch(): String {
        try {
            val parser = JsonParser()
            val jsonObject = parser.parse(conf.fetch())
            val json: JsonObject = jsonObject.asJsonObject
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
