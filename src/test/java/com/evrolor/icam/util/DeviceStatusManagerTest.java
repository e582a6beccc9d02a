package com.evrolor.icam.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.aws.RelayClient;
import app.mainthread.MainThreadProvider;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceStatusManagerTest {

    StandIn relay;
    DeviceStatusManager.StatusEvent event;

    @Subscribe
    public void onStatus(DeviceStatusManager.StatusEvent status) {
        event = status;
    }

    @Before
    public void startRelay() throws Exception {
        relay = new StandIn();
        relay.addCamera("EVR000001", "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "1.0.0", "secret");
        relay.start();
        MainThreadProvider.getInstance().register(this);
    }

    @After
    public void stopRelay() {
        MainThreadProvider.getInstance().unregister(this);
        DeviceStatusManager.releaseInstance();
        relay.stop();
    }

    @Test
    public void refreshingAllCamerasMarksTheOneTheRelayHoldsOnlineAndTheOtherOffline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        store.addCamera("acr1501h01", "EVR000001", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "");
        store.addCamera("acr1501h01", "EVR000002", "02aa00000002", "0c2d6a8e-0000-4000-8000-000000000002", "");

        DeviceStatusManager.getInstance(context).refreshAllDeviceStatus(context);
        long end = System.currentTimeMillis() + 10000;
        while (event == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(0, event.code);
        assertEquals(RelayClient.DeviceState.ONLINE.code, store.getCamera("EVR000001").getStatus());
        assertEquals(RelayClient.DeviceState.OFFLINE.code, store.getCamera("EVR000002").getStatus());
    }
}
