package app.cgi.request

import com.google.gson.JsonObject

class SaveRequest(private val base: CgiRequest): CgiRequest {
    override fun get(): JsonObject {
        return base.get().apply { addProperty("save", 1) }
    }
}
