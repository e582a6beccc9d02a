package app.cgi.payload

import app.cgi.request.CgiRequest

class CgiPayload(
    private val cgi: CgiRequest
) : Packet {

    override fun toBytes(): ByteArray = HttpMsg(
        "cgiParser.cgi",
        cgi.fetch().toString()
    ).fetch()
}
