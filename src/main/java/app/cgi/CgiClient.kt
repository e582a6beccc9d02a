package app.cgi

import com.google.gson.JsonObject

interface CgiClient {
    interface Callback2 {

        fun onSuccess(response: JsonObject)
        fun onFailure(returnCode: Int)
    }
}
