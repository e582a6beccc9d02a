package app.cgi.payload;

import java.nio.ByteBuffer;

// Packet format: Header(16) + Name Length(1) + Name + Key + UUID
public class AuthPacket implements Packet {

    private final String name;
    private final String key;
    private final String uuid;

    public AuthPacket(String name, String key, String uuid) {
        this.name = name;
        this.key = key;
        this.uuid = uuid;
    }

    @Override
    public byte[] toBytes() {
        String mUUID = uuid.replaceAll("-", "");
        byte[] nameBytes = name.getBytes();
        int length = 1 + nameBytes.length + key.length() / 2 + mUUID.length() / 2;
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x0b, length).toBytes());
        buffer.put((byte) nameBytes.length);
        buffer.put(nameBytes);
        for (int i = 0; i < key.length(); i+=2) {
            buffer.put((byte) ((Character.digit(key.charAt(i), 16) << 4) + (Character.digit(key.charAt(i+1), 16))));
        }
        for (int i = 0; i < mUUID.length(); i+=2) {
            buffer.put((byte) ((Character.digit(mUUID.charAt(i), 16) << 4) + (Character.digit(mUUID.charAt(i+1), 16))));
        }

        buffer.flip();
        return buffer.array();
    }

}
