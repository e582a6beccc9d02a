package eu.evrolor.cerebro.setting.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import standin.Camera;
import standin.StandIn;

/** The settings' Camera page, as the home screen's setup button opens it, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingFragTest {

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
    public void thePictureSettingsReachTheCamera() throws Exception {
        camera.set("osd", JsonParser.parseString("{'flip': 4096}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        Switch flip = settings.findViewById(R.id.switch_flip_video);
        AppLauncher.waitFor(flip::isChecked);
        assertTrue(flip.isChecked());

        flip.setChecked(false);
        AppLauncher.waitFor(() -> setting("osd", "flip") == 0);
        assertEquals(0, setting("osd", "flip"));
    }
}
