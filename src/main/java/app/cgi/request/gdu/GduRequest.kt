package app.cgi.request.gdu

import app.cgi.request.CgiRequest
import app.cgi.request.GetAllCfgRequest
import com.google.gson.JsonObject

class GduRequest(private val baseCgi: CgiRequest) : CgiRequest {

    override fun get(): JsonObject {
        return GetAllCfgRequest(baseCgi).get().apply {
            addProperty("gdu", "")
        }
    }
}
