package app.cgi.payload;

import java.nio.ByteBuffer;

// Packet format: Header(16) + Type(1) + Name Length(2) + Name
//　(1) + Value Length(4) + Value
public class NamePacket implements Packet {

    private final String name;
    private final String value;

    public NamePacket(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = value.getBytes();
        int length = 3 + name.length() + 1 + 4 + bytes.length;
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x05, length).toBytes());
        buffer.put((byte) 0x00);
        buffer.putShort((short) name.length());
        buffer.put(name.getBytes());
        buffer.put((byte) 0x00);
        buffer.putInt(bytes.length);
        buffer.put(bytes);

        buffer.flip();
        return buffer.array();
    }

}
