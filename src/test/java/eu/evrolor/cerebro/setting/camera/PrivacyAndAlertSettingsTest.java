package eu.evrolor.cerebro.setting.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import app.aws.RelayClient.DeviceState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Camera;
import standin.StandIn;

/**
 * The Camera page's privacy mode, motion zones, audio and motion tracking, and the home screen's private button,
 * against the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndAlertSettingsTest {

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
        // an earlier test's relay is gone: the status connection starts anew
        DeviceStatusManager.releaseInstance();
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

    /** The bits the camera holds of a bitmask setting ("io", "alert"). */
    int bits(String key) {
        return Integer.parseInt(camera.config().getAsJsonObject(key).get("value").getAsString().substring(2), 16);
    }

    static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void thePageShowsThePrivacyModeAndItsSwitchChangesItOnTheCamera() throws Exception {
        camera.set("privacyMode", JsonParser.parseString("{'mode': 1}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch privacy = settings.findViewById(R.id.switch_privacy_mode);
        AppLauncher.waitFor(privacy::isChecked);
        assertTrue(privacy.isChecked());
        assertEquals(View.VISIBLE, privacy.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.scheduling_privacy_mode).getVisibility());

        privacy.setChecked(false);
        AppLauncher.waitFor(() -> setting("privacyMode", "mode") == 0);
        assertEquals(0, setting("privacyMode", "mode"));
    }

    @Test
    public void withAPrivacyScheduleThePageShowsTheNoteInsteadOfTheSwitch() throws Exception {
        camera.set("sched", JsonParser.parseString("[{'sched_enable': 1, 'sched_func': 1, 'sched_action': 1,"
                + " 'sched_starttime': 1320, 'sched_stoptime': 420, 'sched_days': 127, 'sched_repeat': 1}]"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        TextView note = settings.findViewById(R.id.scheduling_privacy_mode);
        AppLauncher.waitFor(() -> note.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.switch_privacy_mode).getVisibility());
    }

    @Test
    public void theHomeScreensPrivateButtonSwitchesTheCamerasPrivacyMode() throws Exception {
        camera.set("privacyMode", JsonParser.parseString("{'mode': 1}"));
        Activity home = AppLauncher.launch();
        TextView state = home.findViewById(R.id.private_txt);
        AppLauncher.waitFor(() -> CameraStore.getInstance().getCamera(AMID).getStatus() == DeviceState.PRIVACY.code);
        assertEquals("Privacy on", state.getText().toString());

        home.findViewById(R.id.private_btn).performClick();
        AppLauncher.waitFor(() -> "Privacy off".equals(state.getText().toString()));
        assertEquals(0, setting("privacyMode", "mode"));
        assertEquals("Privacy off", state.getText().toString());

        home.findViewById(R.id.private_btn).performClick();
        AppLauncher.waitFor(() -> "Privacy on".equals(state.getText().toString()));
        assertEquals(1, setting("privacyMode", "mode"));
        assertEquals("Privacy on", state.getText().toString());
    }

    @Test
    public void theMotionZoneSettingsReachTheCamera() throws Exception {
        camera.set("motor_activity_zones", JsonParser.parseString(
                "{'motor_zones': '{32,32}{2,12,3,20}', 'motor_zones_osd': 1, 'motor_zones_blockout': 1}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        TextView status = settings.findViewById(R.id.zone_setting_status);
        AppLauncher.waitFor(() -> "A motion zone is set".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settingCamera_alertZone).getVisibility());
        assertTrue(checked(settings, R.id.switch_alert_zone_osd));
        assertTrue(checked(settings, R.id.button_zone_blockout));

        AlertZoneFrag zones = (AlertZoneFrag) settings.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof AlertZoneFrag).findFirst().get();
        // each change after the page has the camera's answer to the one before
        ((Switch) settings.findViewById(R.id.switch_alert_zone_osd)).setChecked(false);
        AppLauncher.waitFor(() -> zones.zoneSettings.optInt("motor_zones_osd") == 0);
        settings.findViewById(R.id.button_zone_activity).performClick();
        AppLauncher.waitFor(() -> zones.zoneSettings.optInt("motor_zones_blockout") == 0);
        assertEquals(0, setting("motor_activity_zones", "motor_zones_blockout"));
        assertEquals(0, setting("motor_activity_zones", "motor_zones_osd"));

        settings.findViewById(R.id.zone_reset_btn).performClick();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> "No motion zone".equals(status.getText().toString()));
        assertEquals("{32,32}{0,0,0,0}",
                camera.config().getAsJsonObject("motor_activity_zones").get("motor_zones").getAsString());
        assertEquals(0, setting("motor_activity_zones", "motor_zones_osd"));
        assertEquals(0, setting("motor_activity_zones", "motor_zones_blockout"));
    }

    @Test
    public void theAudioSettingsReachTheCameraAndTheMicrophoneTakesTheAudioSensorWithIt() throws Exception {
        // microphone on, speaker volume high, two-way audio off; the audio sensor on
        camera.set("io", JsonParser.parseString("{'value': '0xd'}"));
        camera.set("alert", JsonParser.parseString("{'value': '0x3'}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        AppLauncher.waitFor(() -> checked(settings, R.id.speaker_volume_high));
        assertTrue(checked(settings, R.id.switch_microphone));
        assertFalse(checked(settings, R.id.switch_two_way_audio));

        settings.findViewById(R.id.speaker_volume_low).performClick();
        AppLauncher.waitFor(() -> (bits("io") & 0xc) == 4);
        ((Switch) settings.findViewById(R.id.switch_two_way_audio)).setChecked(true);
        AppLauncher.waitFor(() -> (bits("io") & 0x40) == 0x40);
        assertEquals(4, bits("io") & 0xc);

        ((Switch) settings.findViewById(R.id.switch_microphone)).setChecked(false);
        AppLauncher.waitFor(() -> (bits("alert") & 0x2) == 0);
        assertEquals(0x44, bits("io"));
        assertEquals(0x1, bits("alert"));
        assertTrue(((RadioButton) settings.findViewById(R.id.speaker_volume_low)).isChecked());
    }

    @Test
    public void theMotionTrackingSettingsReachTheCamera() throws Exception {
        // motion tracking on, faster tracking
        camera.set("io", JsonParser.parseString("{'value': '0x10049'}"));
        camera.set("tracking_speed", JsonParser.parseString("{'tracking_speed_level': 1}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        AppLauncher.waitFor(() -> checked(settings, R.id.switch_motion_track));
        assertTrue(checked(settings, R.id.motionTracking_moreSensitivity));

        settings.findViewById(R.id.motionTracking_standard).performClick();
        AppLauncher.waitFor(() -> setting("tracking_speed", "tracking_speed_level") == 0);
        ((Switch) settings.findViewById(R.id.switch_motion_track)).setChecked(false);
        AppLauncher.waitFor(() -> (bits("io") & 0x10000) == 0);
        assertEquals(0x49, bits("io"));
        assertEquals(0, setting("tracking_speed", "tracking_speed_level"));
        // once the camera has answered, the settings the app holds keep the other io bits
        View speed = settings.findViewById(R.id.motionTracking_standard);
        AppLauncher.waitFor(() -> !speed.isEnabled());
        String io = settings.getStatus().getValue().getJson().getAsJsonObject("io").get("value").getAsString();
        assertEquals(0x49, Integer.decode(io) & 0xFFFF);
    }
}
