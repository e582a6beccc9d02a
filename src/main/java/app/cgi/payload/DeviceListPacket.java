package app.cgi.payload;

import com.evrolor.icam.util.MiscUtils;

import java.nio.ByteBuffer;
import java.util.List;

// Packet format: Header(16) + Device Count(1) + (Device Name Length(1) + Device Name + Mac(6) + SHA-256(32))*n
public class DeviceListPacket implements Packet {

    private final List<String> names;
    private final List<String> macs;
    private final List<String> keys;

    public DeviceListPacket(List<String> names, List<String> macs, List<String> keys) {
        this.names = names;
        this.macs = macs;
        this.keys = keys;
    }

    @Override
    public byte[] toBytes() {
        int length = 1 + (1 + 6 + 32) * names.size();
        for (String name : names) {
            length += name.getBytes().length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x10, length).toBytes());
        buffer.put((byte) names.size());
        for (int x = 0; x < names.size(); x++) {
            byte[] nameBytes = names.get(x).getBytes();
            buffer.put((byte) nameBytes.length);
            buffer.put(nameBytes);
            String mac = macs.get(x);
            String key = MiscUtils.sha256(keys.get(x));
            if (mac.length() != 12) {
                return null;
            }
            for (int i = 0; i < mac.length(); i+=2) {
                buffer.put((byte) ((Character.digit(mac.charAt(i), 16) << 4) + (Character.digit(mac.charAt(i+1), 16))));
            }
            for (int i = 0; i < key.length(); i+=2) {
                buffer.put((byte) ((Character.digit(key.charAt(i), 16) << 4) + (Character.digit(key.charAt(i+1), 16))));
            }
        }

        buffer.flip();
        return buffer.array();
    }

}
