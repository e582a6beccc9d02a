package app.cgi

import com.google.gson.JsonParser
import eu.evrolor.cerebro.setting.CameraSettingClient
import org.json.JSONObject

class CgiCallbackAdapter(
    private val callback: CgiClient.Callback
) : CameraSettingClient.ResponseHandler() {

    override fun onRawData(bs: ByteArray?) {
        handleData(bs)
    }
    override fun onResponse(json: JSONObject?) {
        callback.onSuccess(JsonParser().parse(json.toString()).asJsonObject)
    }

    override fun onError(returnCode: Int) {
        callback.onFailure(returnCode)
    }
}
