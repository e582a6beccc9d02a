package app.cgi.payload;

import java.nio.ByteBuffer;

// Status Packet
// Packet format: Header(16) + Status(4) + Flag(1)
public class StatusPacket implements Packet {

    private final int status;
    private final int flag;

    public StatusPacket(int status, int flag) {
        this.status = status;
        this.flag = flag;
    }

    @Override
    public byte[] toBytes() {
        int length = 4 + 1;
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x02, length).toBytes());
        buffer.putInt(status);
        buffer.put((byte) flag);

        buffer.flip();
        return buffer.array();
    }

}
