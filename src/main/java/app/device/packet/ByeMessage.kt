package app.device.packet

import app.util.provider.LongProvider
import org.json.JSONObject

class ByeMessage(private val appConnId: String) : LongProvider<String> {

    override fun get(): String {
        return JSONObject().apply {
            put("type", "bye")
            put("app_conn_id", appConnId)
        }.toString()
    }
}
