package app.cgi

import app.cgi.request.CgiRequest
import eu.evrolor.cerebro.setting.CameraSettingClient

class CgiSender(private val command: CameraSettingClient) : CgiClient {

    fun send(cgi: CgiRequest, callback: CgiClient.Callback) {
        command.sendRequest(cgi, CgiCallbackAdapter(callback))
        command.refresh()
    }
}
