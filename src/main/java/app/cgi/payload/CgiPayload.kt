package app.cgi.payload

import app.cgi.request.CgiRequest

class CgiPayload(
    private val cgi: CgiRequest
) : Packet {

    override fun toBytes(): ByteArray = NamePacket(
        "cgiParser.cgi",
        cgi.get().toString()
    ).toBytes()
}
