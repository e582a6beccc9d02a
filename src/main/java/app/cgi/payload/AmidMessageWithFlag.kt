package app.cgi.payload

import common.util.value.LongProvider
import eu.evrolor.cerebro.install.relay.ProtocolFlag
import java.nio.Buffer
import java.nio.ByteBuffer

class AmidMessageWithFlag(private val amid: LongProvider<String>) : Packet {

    override fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(27).apply {
            put(
                HeaderPacket(
                    type = 0,
                    sequence = 23,
                    tag = 11
                ).toBytes()
            )
            put(2)
            put(amid.fetch().toByteArray())
            put(ProtocolFlag().value().toByte())
        }
        (buffer as Buffer).flip()
        return buffer.array()
    }

    companion object {

    }
}
