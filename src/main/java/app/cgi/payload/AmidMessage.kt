package app.cgi.payload

import common.util.value.LongProvider
import java.nio.Buffer
import java.nio.ByteBuffer

class AmidMessage(private val amid: LongProvider<String>) : Packet {

    override fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(26).apply {
            put(
                HeaderPacket(
                    type = 0,
                    sequence = 23,
                    tag = 10
                ).toBytes()
            )
            put(0)
            put(amid.fetch().toByteArray())
        }
        (buffer as Buffer).flip()
        return buffer.array()
    }

    companion object {

    }
}
