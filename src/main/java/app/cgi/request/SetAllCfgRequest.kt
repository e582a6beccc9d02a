package app.cgi.request

import com.google.gson.JsonObject

class SetAllCfgRequest(private val cgi: CgiRequest) : CgiRequest {

    override fun get(): JsonObject {
        return SaveRequest(
            PathRequest(cgi, "setAllCfg")
        ).get()
    }
}
