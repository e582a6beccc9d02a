package eu.evrolor.cerebro.setting.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonObject;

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

/** The Camera page's intruder alarm (AlarmGreetingFragment) against the stand-in camera: alert volume, alarm sound. */
@RunWith(RobolectricTestRunner.class)
public class AlarmGreetingTest {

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
        shadowOf(Looper.getMainLooper()).idle();
        SettingActivityTest.close();
        standIn.stop();
    }

    JsonObject alertFile() {
        return camera.config().getAsJsonObject("alert_file");
    }

    @Test
    public void theAlertVolumeReachesTheCamera() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        RadioButton medium = settings.findViewById(R.id.radiobutton_alert_volume_medium);
        AppLauncher.waitFor(medium::isChecked);
        assertTrue(medium.isChecked());

        settings.findViewById(R.id.radiobutton_alert_volume_high).performClick();
        AppLauncher.waitFor(() -> alertFile().get("volume").getAsInt() == 2);
        assertEquals(2, alertFile().get("volume").getAsInt());
    }

    @Test
    public void theAlarmSoundChosenFromTheMusicFolderReachesTheCamera() throws Exception {
        camera.addMusic("/music/rooster.mp3");
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        String alarm = settings.getString(R.string.setting_alert_intruder_alarm_title);
        AppLauncher.waitFor(() -> alarm.equals(SettingActivityTest.text(settings, R.id.AlarmFileTxt)));
        assertEquals(alarm, SettingActivityTest.text(settings, R.id.AlarmFileTxt));

        settings.findViewById(R.id.AlarmFileTxt).performClick();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("rooster.mp3", list.getAdapter().getItem(1).toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppLauncher.waitFor(() -> "/music/rooster.mp3".equals(alertFile().get("file").getAsString()));
        assertEquals("/music/rooster.mp3", alertFile().get("file").getAsString());
        AppLauncher.waitFor(() -> "rooster.mp3".equals(SettingActivityTest.text(settings, R.id.AlarmFileTxt)));
        assertEquals("rooster.mp3", SettingActivityTest.text(settings, R.id.AlarmFileTxt));
    }
}
