package app.cgi.payload;

import java.nio.ByteBuffer;

// Packet format: Header(16) + Zero(4) + Zero(1) + Region(16) * n
public class RegionsPacket implements Packet {

    private final int[][] regions;

    public RegionsPacket(int[][] regions) {
        this.regions = regions;
    }

    @Override
    public byte[] toBytes() {
        int length = 69;
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x02, length).toBytes());
        buffer.putInt(0x00)
              .put((byte) 0);
        for (int[] region : regions) {
            buffer.putInt(region[2]);
            buffer.putInt(region[3]);
            buffer.putInt(region[0]);
            buffer.putInt(region[1]);
        }

        buffer.flip();
        return buffer.array();
    }

}
