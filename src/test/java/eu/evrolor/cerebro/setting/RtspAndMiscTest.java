package eu.evrolor.cerebro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Camera;
import standin.StandIn;

/**
 * The settings' Live view page (RTSP, streaming resolution, motor lock) and the Camera page's misc section (media
 * server), as the home screen's setup button opens them, against the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class RtspAndMiscTest {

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
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    int setting(String key, String field) {
        return camera.config().getAsJsonObject(key).get(field).getAsInt();
    }

    @Test
    public void theLiveViewPageShowsTheCameraRtspStreamAndChangesReachTheCamera() throws Exception {
        // a camera that does not record (one that does asks first: its recordings stop while RTSP streams)
        camera.set("rec", JsonParser.parseString("{'enable': 0, 'resolution': 3}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ListView drawer = settings.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(null, 4, 4);
        Switch rtsp = settings.findViewById(R.id.switch_rtsp_enable);
        AppLauncher.waitFor(() -> rtsp.getVisibility() == View.VISIBLE);
        assertFalse(rtsp.isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_rtsp_info).getVisibility());

        rtsp.setChecked(true);
        AppLauncher.waitFor(() -> "rtsp://127.0.0.11:554/live".equals(SettingActivityTest.text(settings, R.id.txt_rtsp_url)));
        assertEquals(1, setting("rtsp", "enable"));
        assertEquals("rtsp://127.0.0.11:554/live", SettingActivityTest.text(settings, R.id.txt_rtsp_url));
        assertEquals("admin", SettingActivityTest.text(settings, R.id.txt_rtsp_user));
        assertEquals("Rtsp2345", SettingActivityTest.text(settings, R.id.txt_rtsp_password));
        assertTrue(((RadioButton) settings.findViewById(R.id.btn_720p)).isChecked());

        settings.findViewById(R.id.btn_480p).performClick();
        AppLauncher.waitFor(() -> setting("rtsp", "resolution") == 2);
        assertEquals(2, setting("rtsp", "resolution"));

        settings.findViewById(R.id.btn_rtsp_refresh).performClick();
        AppLauncher.waitFor(() -> !"Rtsp2345".equals(SettingActivityTest.text(settings, R.id.txt_rtsp_password)));
        assertEquals(camera.config().getAsJsonObject("rtsp").get("password").getAsString(),
                SettingActivityTest.text(settings, R.id.txt_rtsp_password));

        Switch motorLock = settings.findViewById(R.id.switch_motor_lock);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layoutSettingMotorLock).getVisibility());
        motorLock.setChecked(true);
        AppLauncher.waitFor(() -> settings.motorLock);
        assertEquals(1, setting("motor_rotation_lock", "lock"));

        assertEquals(View.VISIBLE, settings.findViewById(R.id.layoutSettingMaxStreamResolution).getVisibility());
        settings.findViewById(R.id.max_stream_480p).performClick();
        assertEquals(ResolutionQuality._480P, CameraStore.getInstance().getCamera(AMID).getMaxVideoResolution());
    }

    @Test
    public void theCameraPageMiscSectionSwitchesTheCameraMediaServer() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch server = settings.findViewById(R.id.switch_media_server_enable);
        AppLauncher.waitFor(() -> settings.findViewById(R.id.LayoutSettingMediaServer).getVisibility() == View.VISIBLE);
        assertFalse(server.isChecked());

        server.setChecked(true);
        AppLauncher.waitFor(() -> settings.mediaServerSetting);
        assertEquals(1, setting("media_server", "enable"));
        assertTrue(((RadioButton) settings.findViewById(R.id.radiobutton_media_server_720)).isChecked());

        settings.findViewById(R.id.radiobutton_media_server_1080).performClick();
        AppLauncher.waitFor(() -> settings.mediaServerOption == 3);
        assertEquals(3, setting("media_server", "resolution"));
        assertEquals(1, setting("media_server", "enable"));
    }

    @Test
    public void aSettingTheCameraRefusesShowsTheFailureAndKeepsTheOldValue() throws Exception {
        camera.refuse("media_server");
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch server = settings.findViewById(R.id.switch_media_server_enable);
        AppLauncher.waitFor(() -> settings.findViewById(R.id.LayoutSettingMediaServer).getVisibility() == View.VISIBLE);
        int toasts = ShadowToast.shownToastCount();

        server.setChecked(true);
        AppLauncher.waitFor(() -> ShadowToast.shownToastCount() > toasts && !server.isChecked());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(server.isChecked());
        assertEquals(0, setting("media_server", "enable"));
    }
}
