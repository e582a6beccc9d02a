package app.cgi.payload;

import com.evrolor.icam.util.MiscUtils;

import java.nio.ByteBuffer;
import java.util.List;

// Packet format: Header(16) + Type(1) + Count(4) + (Name + Hash(8)) * n
public class MultiKeyPacket implements Packet {

    private final List<String> names;
    private final List<String> keys;

    public MultiKeyPacket(List<String> names, List<String> keys) {
        this.names = names;
        this.keys = keys;
    }

    @Override
    public byte[] toBytes() {
        int length = 5 + (17 * names.size());
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x16, length).toBytes());
        buffer.put((byte) 0x02);
        buffer.putInt(names.size());
        for (int x = 0; x < names.size(); x++) {
            buffer.put(names.get(x).getBytes());
            String key = MiscUtils.sha256(keys.get(x));
            for (int i = 0; i < 16; i+=2) {
                buffer.put((byte) ((Character.digit(key.charAt(i), 16) << 4) + (Character.digit(key.charAt(i+1), 16))));
            }
        }

        buffer.flip();
        return buffer.array();
    }

}
