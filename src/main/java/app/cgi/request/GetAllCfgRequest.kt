package app.cgi.request

import com.google.gson.JsonObject

class GetAllCfgRequest(private val cgi: CgiRequest) : CgiRequest {

    override fun get(): JsonObject {
        return PathRequest(
            cgi,
            "getAllCfg"
        ).get()
    }
}
