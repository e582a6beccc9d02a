package app.cgi.payload;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Packet format: Flags(4) + Length(4) + Type(4) + Length(4)
public class HeaderPacket implements Packet {

    private final int flags;
    private final int length;
    private final int type;

    public HeaderPacket(int flags, int type, int length) {
        this.flags = flags;
        this.type = type;
        this.length = length;
    }

    @Override
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.order(ByteOrder.BIG_ENDIAN)
              .putInt(flags)
              .putInt(8 + length)
              .putInt(type)
              .putInt(length);
        buffer.flip();
        return buffer.array();
    }

}
