package app.cgi.payload;

import android.content.Context;

import com.evrolor.icam.util.AppVersion;
import com.evrolor.icam.util.MiscUtils;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

// Packet format: Header(16) + Name Length(1) + Name + Key + UUID + Info Length(4) + Info(JSON)
public class HelloPacket implements Packet {

    private final Context context;
    private final String name;
    private final String key;
    private final String uuid;
    private final boolean legacy;

    public HelloPacket(Context context, String name, String key, String uuid) {
        this(context, name, key, uuid, false);
    }

    public HelloPacket(Context context, String name, String key, String uuid, boolean legacy) {
        this.context = context;
        this.uuid = uuid;
        this.name = name;
        this.key = key;
        this.legacy = legacy;
    }

    @Override
    public byte[] toBytes() {
        String mUUID = uuid.replaceAll("-", "");
        JSONObject json = new JSONObject();
        try {
            json.put("version", "Android " + (new AppVersion().get()) + (legacy ? "-L" : ""));
            json.put("id", MiscUtils.getAndroidId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        byte[] nameBytes = name.getBytes();
        int length = 1 + nameBytes.length + key.length() / 2 + mUUID.length() / 2 + 4 + jsonStr.length();
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        // Header
        buffer.put(new HeaderPacket(0x0000, 0x01, length).toBytes());
        buffer.put((byte) nameBytes.length);
        buffer.put(nameBytes);
        for (int i = 0; i < key.length(); i+=2) {
            buffer.put((byte) ((Character.digit(key.charAt(i), 16) << 4) + (Character.digit(key.charAt(i+1), 16))));
        }
        for (int i = 0; i < mUUID.length(); i+=2) {
            buffer.put((byte) ((Character.digit(mUUID.charAt(i), 16) << 4) + (Character.digit(mUUID.charAt(i+1), 16))));
        }
        buffer.putInt(jsonStr.length());
        buffer.put(jsonStr.getBytes());

        buffer.flip();
        return buffer.array();
    }

}
