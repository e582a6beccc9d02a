package app.aws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RelayClientTest {

    static final String MAC = "02ebf05107ef";
    static final String UUID = "e5db97e0-6c90-31da-9310-2f2c0515abd7";

    StandIn relay;
    Integer code;
    byte[] data;

    final RelayClient.ResultCallback callback = new RelayClient.ResultCallback() {
        @Override
        public void onFailure(int failureCode) {
            code = failureCode;
        }

        @Override
        public void onResult(int dataLength, byte[] binary) {
            code = dataLength;
            data = binary;
        }
    };

    @Before
    public void startRelay() throws Exception {
        relay = new StandIn();
        relay.addCamera("EVR000001", "acr1501h01", MAC, UUID, "1.0.0", "secret");
        relay.start();
    }

    @After
    public void stopRelay() {
        relay.stop();
    }

    void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (code == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theRelayGivesAKnownCameraTemporaryAwsCredentials() throws Exception {
        new RelayClient(RuntimeEnvironment.getApplication()).sendCredentials("EVR000001", MAC, UUID, callback);
        awaitResult();

        assertEquals(Integer.valueOf(0), code);
        JSONObject credentials = new JSONObject(new String(data, "UTF-8"));
        assertTrue(credentials.getString("AccessKeyId").startsWith("ASIA"));
        assertTrue(credentials.getString("SecretAccessKey").length() > 0);
        assertTrue(credentials.getString("SessionToken").length() > 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertTrue(format.parse(credentials.getString("Expiration")).getTime() > System.currentTimeMillis());
    }

    @Test
    public void credentialsForACameraTheRelayDoesNotKnowFailWithItsCode() throws Exception {
        new RelayClient(RuntimeEnvironment.getApplication()).sendCredentials("EVR000002", MAC, UUID, callback);
        awaitResult();

        assertEquals("RS_RET_NOT_IN_DB", com.evrolor.icam.util.DeviceStatusManager.retCodeName(code));
        assertNull(data);
    }
}
