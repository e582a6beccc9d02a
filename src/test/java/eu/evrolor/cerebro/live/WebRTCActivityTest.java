package eu.evrolor.cerebro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScriptC.class, ShadowScriptC.ShadowElement.class})
public class WebRTCActivityTest {

    static final String AMID = "EVR000001";

    StandIn standIn;
    Camera camera;

    @Before
    public void startCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "")
                .setPassword("secret");
        store.getCamera(AMID).setFirmwareVersion("v4.1.0");
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        standIn.stop();
    }

    @Test
    public void aTapOnTheCameraOpensItsLiveViewConnectedThroughTheRelay() throws Exception {
        Activity home = AppLauncher.launch();
        ViewPager pager = home.findViewById(R.id.viewpager);
        View avatar = pager.findViewWithTag("page_0").findViewById(R.id.avatar_btn);
        avatar.performClick();
        AppLauncher.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebRTCActivity.class.getName(), next.getComponent().getClassName());
        WebRTCActivity live = Robolectric.buildActivity(WebRTCActivity.class, next).setup().get();
        AppLauncher.waitFor(() -> live.relayClient != null);
        assertTrue(live.peerConnected);
        assertEquals("OPEN", live.dataChannel.state().name());
    }
}
