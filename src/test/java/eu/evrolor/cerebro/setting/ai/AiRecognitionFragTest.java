package eu.evrolor.cerebro.setting.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Switch;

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

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AiRecognitionFragTest {

    static final String AMID = "EVR000001";
    static final int FACE = 1, HUMAN = 1 << 1, VEHICLE = 1 << 2, DOG = 1 << 6;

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
        JsonObject face = new JsonObject();
        face.addProperty("enabled", 0);
        face.addProperty("recognize_type", 0);
        face.addProperty("service_grant", HUMAN | DOG);
        camera.set("face_recognition", face);
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    @Test
    public void theFeaturesPageSendsTheGrantedAiSwitchesToTheCamera() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ((ListView) settings.findViewById(R.id.list_slidermenu)).performItemClick(null, 5, 5);
        Switch human = settings.findViewById(R.id.switch_human_recognition);
        Switch dog = settings.findViewById(R.id.switch_dog_detection);
        AppLauncher.waitFor(human::isEnabled);
        assertTrue(human.isEnabled());
        assertFalse(((Switch) settings.findViewById(R.id.switch_vehicle_recognition)).isEnabled());
        assertEquals(HUMAN | DOG, CameraStore.getInstance().getCamera(AMID).getFunctionServiceGrant());

        human.setChecked(true);
        AppLauncher.waitFor(() -> recognizeType() == HUMAN);
        assertEquals(HUMAN, recognizeType());
        assertEquals(1, camera.config().getAsJsonObject("face_recognition").get("enabled").getAsInt());

        dog.setChecked(true);
        AppLauncher.waitFor(() -> recognizeType() == (HUMAN | DOG));
        assertEquals(HUMAN | DOG, recognizeType());

        human.setChecked(false);
        AppLauncher.waitFor(() -> recognizeType() == DOG);
        assertEquals(DOG, recognizeType());
        assertEquals(HUMAN | DOG, camera.config().getAsJsonObject("face_recognition").get("service_grant").getAsInt());
    }

    @Test
    public void eachAiSwitchStartsFromTheMaskTheCameraLastAnswered() throws Exception {
        JsonObject face = camera.config().getAsJsonObject("face_recognition");
        face.addProperty("service_grant", FACE | VEHICLE);
        camera.set("face_recognition", face);
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ((ListView) settings.findViewById(R.id.list_slidermenu)).performItemClick(null, 5, 5);
        Switch faceSwitch = settings.findViewById(R.id.switch_face_recognition);
        Switch vehicle = settings.findViewById(R.id.switch_vehicle_recognition);
        AppLauncher.waitFor(faceSwitch::isEnabled);
        AiRecognitionFrag page = (AiRecognitionFrag) settings.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof AiRecognitionFrag).findFirst().get();

        faceSwitch.setChecked(true);
        AppLauncher.waitFor(() -> page.recognizeType == FACE);
        assertEquals(FACE, recognizeType());
        vehicle.setChecked(true);
        AppLauncher.waitFor(() -> recognizeType() == (FACE | VEHICLE));
        assertEquals(FACE | VEHICLE, recognizeType());

        faceSwitch.setChecked(false);
        AppLauncher.waitFor(() -> recognizeType() == VEHICLE);
        assertEquals(VEHICLE, recognizeType());
    }

    int recognizeType() {
        return camera.config().getAsJsonObject("face_recognition").get("recognize_type").getAsInt();
    }
}
