package eu.evrolor.cerebro.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowScriptC.class, ShadowScriptC.ShadowElement.class})
public class WebRTCActivityTest {

    static final String AMID = "EVR000001";

    StandIn standIn;
    Camera camera;
    static ActivityController<WebRTCActivity> controller;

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
        controller.pause().stop().destroy();
        standIn.stop();
    }

    /** The home screen's tap on the camera's picture, and its live view once connected. */
    static WebRTCActivity openLiveView() throws Exception {
        Activity home = AppLauncher.launch();
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.findViewWithTag("page_0").findViewById(R.id.avatar_btn).performClick();
        AppLauncher.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebRTCActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(WebRTCActivity.class, next).setup();
        WebRTCActivity live = controller.get();
        AppLauncher.waitFor(() -> live.relayClient != null && live.sessionFragment != null && live.sessionFragment.connected);
        return live;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOnTheCameraOpensItsLiveViewWhoseZonesGoOverTheDataChannel() throws Exception {
        WebRTCActivity live = openLiveView();
        assertTrue(live.peerConnected);
        assertEquals("OPEN", live.dataChannel.state().name());

        click(live.findViewById(R.id.fab_live_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonActivityZone));
        assertTrue(live.mActivityZoneView.isEditing());
        View zones = live.mActivityZoneView;
        zones.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 80, 0));
        zones.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 200, 0));
        zones.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 200, 0));
        assertEquals(1, live.mActivityZoneView.getZones().size());
        shadowOf(Looper.getMainLooper()).idle();
        live.findViewById(R.id.activity_zone_save).performClick();
        AppLauncher.waitFor(() -> camera.config().has("motion_set_origin"));
        JsonObject zone = camera.config().getAsJsonObject("motor_activity_zones");
        assertEquals(0, zone.get("motor_zones_blockout").getAsInt());
        assertTrue(zone.get("motor_zones").getAsString().matches("\\{32,32\\}\\{\\d+,\\d+,\\d+,\\d+\\}.*"));
        assertEquals(1, camera.config().get("motion_set_origin").getAsInt());
    }

    @Test
    public void patrolAndAutoTrackingGoToTheCameraThroughTheRelay() throws Exception {
        WebRTCActivity live = openLiveView();
        assertTrue(live.settings.motionTrackingOn);

        click(live.findViewById(R.id.fab_live_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPatrol));
        AppLauncher.waitFor(() -> camera.config().has("motionCtrl") && !live.sessionFragment.isBusy());
        assertEquals(233876926, camera.config().get("motionCtrl").getAsInt());
        assertEquals("motionCtrl", camera.lastCommand());
        assertFalse(live.settings.motionTrackingOn);

        click(live.findViewById(R.id.fab_live_menu));
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.switchMotionTracking)).setChecked(true);
        AppLauncher.waitFor(() -> live.settings.motionTrackingOn);
        assertEquals(233876925, camera.config().get("motionCtrl").getAsInt());
        assertEquals(255, camera.config().get("motionFlag").getAsInt());
    }

    @Test
    public void theTimelineListsTheCamerasRecordingsAndPlaysOneFromTheTimePicked() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JsonObject recording = new JsonObject();
        recording.addProperty("type", 0);
        recording.addProperty("starting_sec", now - 400 * 86400L);
        recording.addProperty("duration_ms", 399 * 86400000L);
        JsonArray recordings = new JsonArray();
        recordings.add(recording);
        camera.set("recordings", recordings);
        WebRTCActivity live = openLiveView();

        click(live.findViewById(R.id.btn_timeline));
        AppLauncher.waitFor(() -> live.timelineState == WebRTCActivity.TimelineState.ACTIVE && live.timeCells.size() == 1);
        assertEquals(1, live.timeCells.size());

        click(live.findViewById(R.id.timelineSeekTo));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.year_minus));
        click(picker.findViewById(R.id.datetimePickerConfirmBtn));
        AppLauncher.waitFor(() -> camera.config().has("playback")
                && camera.config().getAsJsonObject("playback").get("source_type").getAsInt() == 1);
        JsonObject playback = camera.config().getAsJsonObject("playback");
        assertEquals(1, playback.get("source_type").getAsInt());
        long moment = playback.get("moment_sec").getAsLong();
        assertTrue(Math.abs(moment - (now - 365 * 86400L)) < 2 * 86400L);
        AppLauncher.waitFor(() -> "REC".contentEquals(live.mPlaybackModeTxt.getText()));
        assertEquals("REC", live.mPlaybackModeTxt.getText().toString());
    }
}
