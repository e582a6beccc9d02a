package app.cgi.request

import com.google.gson.JsonObject

class EmptyRequest : CgiRequest {
    override fun get(): JsonObject {
        return JsonObject()
    }
}
