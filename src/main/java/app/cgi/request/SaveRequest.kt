package app.cgi.request

import com.google.gson.JsonObject

class SaveRequest(private val base: CgiRequest): CgiRequest {
    override fun fetch(): JsonObject {
        return base.fetch().apply { addProperty("save", 1) }
    }
}
