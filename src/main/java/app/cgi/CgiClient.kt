package app.cgi

import com.google.gson.JsonObject

interface CgiClient {
    interface Callback {

        fun onSuccess(response: JsonObject)
        fun onFailure(returnCode: Int)
    }
}
