package app.cgi.payload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.cgi.request.GetAllCfgRequest;
import app.cgi.request.EmptyRequest;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class RelayPacketTest {

    @Test
    public void amidMessageIsAHeaderOfType23AndTheAmid() {
        byte[] bytes = new AmidMessage(() -> "AB1234567").toBytes();

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        assertEquals(26, bytes.length);
        assertEquals(0, buffer.getInt());        // flags
        assertEquals(8 + 10, buffer.getInt());   // 8 + payload length
        assertEquals(23, buffer.getInt());       // command
        assertEquals(10, buffer.getInt());       // payload length
        assertEquals(0, buffer.get());
        byte[] amid = new byte[9];
        buffer.get(amid);
        assertArrayEquals("AB1234567".getBytes(StandardCharsets.UTF_8), amid);
    }

    @Test
    public void cgiPayloadIsAnHttpdPacketForCgiParser() {
        String body = new GetAllCfgRequest(new EmptyRequest()).get().toString();
        ByteBuffer buffer = ByteBuffer.wrap(new CgiPayload(new GetAllCfgRequest(new EmptyRequest())).toBytes());

        int length = 3 + "cgiParser.cgi".length() + 1 + 4 + body.length();
        assertEquals(0, buffer.getInt());
        assertEquals(8 + length, buffer.getInt());
        assertEquals(5, buffer.getInt());
        assertEquals(length, buffer.getInt());
        assertEquals(0, buffer.get());
        assertEquals("cgiParser.cgi".length(), buffer.getShort());
        byte[] name = new byte["cgiParser.cgi".length()];
        buffer.get(name);
        assertEquals("cgiParser.cgi", new String(name, StandardCharsets.UTF_8));
        assertEquals(0, buffer.get());
        byte[] value = new byte[buffer.getInt()];
        buffer.get(value);
        assertEquals(body, new String(value, StandardCharsets.UTF_8));
    }
}
