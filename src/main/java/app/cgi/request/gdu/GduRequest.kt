package app.cgi.request.gdu

import app.cgi.request.CgiRequest
import app.cgi.request.GetAllCfgRequest
import com.google.gson.JsonObject

class GduRequest(private val baseCgi: CgiRequest) : CgiRequest {

    override fun fetch(): JsonObject {
        return GetAllCfgRequest(baseCgi).fetch().apply {
            addProperty("gdu", "")
        }
    }
}
