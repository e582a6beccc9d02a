package app.device.packet

import common.util.value.LongProvider
import org.json.JSONObject

class ByeMessage(private val appConnId: String) : LongProvider<String> {

    override fun fetch(): String {
        return JSONObject().apply {
            put("type", "bye")
            put("app_conn_id", appConnId)
        }.toString()
    }
}
