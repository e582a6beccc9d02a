package eu.evrolor.cerebro.setting.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.Switch;

import com.evrolor.icam.util.CameraStore;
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
import org.robolectric.shadows.ShadowToast;

import standin.Camera;
import standin.StandIn;

/** The picture and light settings of the Camera page, and its LEDs, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraImageSettingsTest {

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
    public void theImageSettingsShowTheCameraAndChangesReachIt() throws Exception {
        camera.set("osd", JsonParser.parseString("{'flip': 0, 'night_vision': 16, 'backlight': 32768}"));
        camera.set("light_sensor", JsonParser.parseString("{'sensitivity': 3}"));
        camera.set("power_frequency", JsonParser.parseString("{'frequency': 60}"));
        camera.set("rlamp_setting", JsonParser.parseString("{'rlamp_mode': 2}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch infrared = settings.findViewById(R.id.switch_infrared);
        RadioButton mostSensitive = settings.findViewById(R.id.button_light_sensor_most_sensitive);
        Switch backlight = settings.findViewById(R.id.switch_backlight_compensation);
        RadioButton sixtyHz = settings.findViewById(R.id.radiobutton_power_frequency_60Hz);
        RadioButton lampOn = settings.findViewById(R.id.radiobutton_ring_lamp_mode_on);
        AppLauncher.waitFor(() -> infrared.isChecked() && mostSensitive.isChecked() && backlight.isChecked()
                && sixtyHz.isChecked() && lampOn.isChecked());
        assertTrue(infrared.isChecked());
        assertTrue(mostSensitive.isChecked());
        assertTrue(backlight.isChecked());
        assertTrue(sixtyHz.isChecked());
        assertTrue(lampOn.isChecked());

        settings.findViewById(R.id.button_light_sensor_less_sensitive).performClick();
        AppLauncher.waitFor(() -> setting("light_sensor", "sensitivity") == 1);
        assertEquals(1, setting("light_sensor", "sensitivity"));
        infrared.setChecked(false);
        AppLauncher.waitFor(() -> setting("osd", "night_vision") == 0);
        assertEquals(0, setting("osd", "night_vision"));
        backlight.setChecked(false);
        AppLauncher.waitFor(() -> setting("osd", "backlight") == 0);
        assertEquals(0, setting("osd", "backlight"));
        settings.findViewById(R.id.radiobutton_power_frequency_50Hz).performClick();
        AppLauncher.waitFor(() -> setting("power_frequency", "frequency") == 50);
        assertEquals(50, setting("power_frequency", "frequency"));
        settings.findViewById(R.id.radiobutton_ring_lamp_mode_off).performClick();
        AppLauncher.waitFor(() -> setting("rlamp_setting", "rlamp_mode") == 0);
        assertEquals(0, setting("rlamp_setting", "rlamp_mode"));
    }

    @Test
    public void theLedsShowTheCameraAndChangesReachIt() throws Exception {
        camera.set("led_disable", JsonParser.parseString("{'disable': 1}"));
        camera.set("wled_setting", JsonParser.parseString("{'wled_mode': 0}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch statusLed = settings.findViewById(R.id.switch_led_status);
        RadioButton warningLedOff = settings.findViewById(R.id.radiobutton_white_led_mode_off);
        AppLauncher.waitFor(() -> !statusLed.isChecked() && warningLedOff.isChecked());
        assertFalse(statusLed.isChecked());
        assertTrue(warningLedOff.isChecked());

        statusLed.setChecked(true);
        AppLauncher.waitFor(() -> setting("led_disable", "disable") == 0);
        assertEquals(0, setting("led_disable", "disable"));
        settings.findViewById(R.id.radiobutton_white_led_mode_auto).performClick();
        AppLauncher.waitFor(() -> setting("wled_setting", "wled_mode") == 1);
        assertEquals(1, setting("wled_setting", "wled_mode"));
    }

    @Test
    public void aChangeTheCameraDoesNotAnswerShowsTheFailureAndKeepsTheOldValue() throws Exception {
        camera.set("power_frequency", JsonParser.parseString("{'frequency': 60}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        RadioButton fiftyHz = settings.findViewById(R.id.radiobutton_power_frequency_50Hz);
        RadioButton sixtyHz = settings.findViewById(R.id.radiobutton_power_frequency_60Hz);
        AppLauncher.waitFor(sixtyHz::isChecked);
        assertTrue(sixtyHz.isChecked());
        int toasts = ShadowToast.shownToastCount();

        standIn.stop();
        fiftyHz.performClick();
        AppLauncher.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertTrue(sixtyHz.isChecked());
        assertFalse(fiftyHz.isChecked());
        assertEquals(60, setting("power_frequency", "frequency"));
    }
}
