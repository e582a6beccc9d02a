package app.cgi.request

import com.google.gson.JsonObject

class PathRequest(private val base: CgiRequest, private val path: String) : CgiRequest {

    override fun fetch(): JsonObject {
        return base.fetch().apply {
            addProperty("cgiPath", path)
        }
    }
}
