package app.cgi.payload

import app.util.provider.LongProvider
import java.nio.Buffer
import java.nio.ByteBuffer

class AmidMessage(private val amid: LongProvider<String>) : Packet {

    override fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(26).apply {
            put(
                HeaderPacket(0, 23, 10).toBytes()
            )
            put(0)
            put(amid.get().toByteArray())
        }
        (buffer as Buffer).flip()
        return buffer.array()
    }

    companion object {

    }
}
