package app.cgi.request

import com.google.gson.JsonObject

class PathRequest(private val base: CgiRequest, private val path: String) : CgiRequest {

    override fun get(): JsonObject {
        return base.get().apply {
            addProperty("cgiPath", path)
        }
    }
}
