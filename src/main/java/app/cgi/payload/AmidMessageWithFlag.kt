package app.cgi.payload

import app.util.provider.LongProvider
import eu.evrolor.cerebro.install.relay.ProtocolFlag
import java.nio.Buffer
import java.nio.ByteBuffer

class AmidMessageWithFlag(private val amid: LongProvider<String>) : Packet {

    override fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(27).apply {
            put(
                HeaderPacket(0, 23, 11).toBytes()
            )
            put(2)
            put(amid.get().toByteArray())
            put(ProtocolFlag().get().toByte())
        }
        (buffer as Buffer).flip()
        return buffer.array()
    }

    companion object {

    }
}
