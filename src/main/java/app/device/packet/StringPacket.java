/*
 * Serializes a string, fetched from a provider each time toBytes runs, into a 16-byte header
 * followed by the raw bytes. The byte count is passed to the header.
 */
package app.device.packet;

import app.cgi.payload.HeaderPacket;
import app.cgi.payload.Packet;
import app.util.provider.LongProvider;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class StringPacket implements Packet{
    private final LongProvider<String> supplier;

    public StringPacket(LongProvider<String> supplier) {
        this.supplier = supplier;
    }

    @Override
    public byte[] toBytes() {
        // getBytes uses the platform default charset, so pktLen counts bytes, not characters; for
        // example, "abc" gives 3 and a 19-byte buffer.
        byte[] data = supplier.get().getBytes();
        int pktLen = data.length;
        // 16-byte header followed by the string payload
        ByteBuffer byteBuffer = ByteBuffer.allocate(pktLen + 16);
        byteBuffer.put(new HeaderPacket(0, 9, pktLen).toBytes());
        byteBuffer.put(data);
        ((Buffer) byteBuffer).flip();
        return byteBuffer.array();
    }
}
