/*
 * Builds a header-only packet whose payload-length argument is zero.
 */
package app.device.packet;

import app.cgi.payload.HeaderPacket;
import app.cgi.payload.Packet;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HeartbeatPacket implements Packet {

    @Override
    public byte[] toBytes() {
        // Header only, no payload
        ByteBuffer byteBuffer = ByteBuffer.allocate(16);
        byteBuffer.put(new HeaderPacket(0, 8, 0).toBytes());
        ((Buffer) byteBuffer).flip();
        // array() returns the whole 16-byte backing array whatever flip did, so the result is
        // always 16 bytes long.
        return byteBuffer.array();
    }
}
