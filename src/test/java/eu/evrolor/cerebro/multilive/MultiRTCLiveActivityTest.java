package eu.evrolor.cerebro.multilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.ShadowScriptC;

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
public class MultiRTCLiveActivityTest {

    static final String[][] CAMERAS = {
            {"EVR000001", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7"},
            {"EVR000002", "02ebf05107f0", "f5db97e0-6c90-31da-9310-2f2c0515abd8"}};

    StandIn standIn;

    @Before
    public void startCameras() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        standIn = new StandIn();
        for (String[] camera : CAMERAS) {
            store.addCamera("acr1501h01", camera[0], camera[1], camera[2], "").setPassword("secret");
            store.getCamera(camera[0]).setFirmwareVersion("v4.1.0");
            standIn.addCamera(camera[0], "acr1501h01", camera[1], camera[2], "v4.1.0", "secret");
        }
        standIn.start();
    }

    @After
    public void stopCameras() {
        standIn.stop();
    }

    @Test
    public void theHomeScreensMultiViewConnectsEachCameraAndATapShowsOneFullScreen() throws Exception {
        Activity home = AppLauncher.launch();
        View multiView = home.findViewById(R.id.layoutMultiViewGP);
        assertEquals(View.VISIBLE, multiView.getVisibility());
        multiView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiRTCLiveActivity.class.getName(), next.getComponent().getClassName());
        MultiRTCLiveActivity multi = Robolectric.buildActivity(MultiRTCLiveActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, multi.fragments.size());
        AppLauncher.waitFor(() -> multi.fragments.stream().allMatch(f -> f.playerState == RtcVideoFragV2.PlayerState.PLAYING));
        for (RtcVideoFragV2 fragment : multi.fragments) {
            assertEquals(RtcVideoFragV2.PlayerState.PLAYING, fragment.playerState);
        }

        RtcVideoFragV2 second = multi.fragments.get(1);
        View cell = second.mRtcView;
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup fullScreen = multi.findViewById(R.id.flFullScreenContainer);
        assertEquals(View.VISIBLE, fullScreen.getVisibility());
        assertSame(second.getView(), fullScreen.getChildAt(0));
        Camera camera = standIn.camera(CAMERAS[1][0]);
        AppLauncher.waitFor(() -> camera.config().has("resolution")
                && camera.config().getAsJsonObject("resolution").get("height").getAsInt() == 720);
        assertEquals(720, camera.config().getAsJsonObject("resolution").get("height").getAsInt());
    }
}
