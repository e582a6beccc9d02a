package app.cgi.payload;

import java.nio.ByteBuffer;

// Packet format: Header(16) + Name Length(1) + Name + Key Length(1) + Key + Version(4) + Data Length(1) + Data
public class RegistrationPacket implements Packet {

    private final String name;
    private final String key;
    private final int version;
    private final String data;

    public RegistrationPacket(String name, String key, int version, String data) {
        this.name = name;
        this.key = key;
        this.version = version;
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        int length = 1 + name.length() + 1 + key.getBytes().length + 4 + 1 + data.length();
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x0f, length).toBytes());
        buffer.put((byte) name.length());
        buffer.put(name.getBytes());
        buffer.put((byte) key.getBytes().length);
        buffer.put(key.getBytes());
        buffer.putInt(version);
        buffer.put((byte) data.length());
        buffer.put(data.getBytes());

        buffer.flip();
        return buffer.array();

    }

}
