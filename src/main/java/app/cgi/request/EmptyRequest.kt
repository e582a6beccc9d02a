package app.cgi.request

import com.google.gson.JsonObject

class EmptyRequest : CgiRequest {
    override fun fetch(): JsonObject {
        return JsonObject()
    }
}
