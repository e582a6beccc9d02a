package app.aws;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.device.status.ConnectionState;
import app.device.status.InstallState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceSearcherTest {

    StandIn lan;
    ConnectionState state;
    String ip;
    JSONObject found;

    @Before
    public void startCamera() throws Exception {
        lan = new StandIn();
        lan.addCamera("EVR000001", "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "1.0.0", "secret");
        lan.start();
    }

    @After
    public void stopCamera() {
        lan.stop();
    }

    @Test
    public void theInstalledCameraOfTheAccountAnswersTheBroadcastPing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        new DeviceSearcher().start(context, "EVR000001", null, InstallState.INSTALLED_DEV, 10, null, null,
                (result, cameraIp, data) -> {
                    ip = cameraIp;
                    found = data;
                    state = result;
                });
        long end = System.currentTimeMillis() + 10000;
        while (state == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(ConnectionState.FOUND_DEV, state);
        assertEquals("127.0.0.11", ip);
        assertEquals("02ebf05107ef", found.getString("id"));
        assertEquals("acr1501h01", found.getString("model"));
    }
}
