package eu.evrolor.cerebro.setting.wifilist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WifiListFragTest {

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
        JsonArray aps = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject ap = new JsonObject();
            ap.addProperty("index", i);
            ap.addProperty("ssid", i == 0 ? "Home" : "");
            ap.addProperty("pwd", i == 0 ? "home-pass" : "");
            aps.add(ap);
        }
        camera.set("ap", aps);
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    @Test
    public void theCameraPageEditsTheCameraWifiListAndTheCameraRestarts() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        // the page's own list (the misc section on it has one too)
        View page = settings.findViewById(R.id.settingCamera_wifiList);
        AppLauncher.waitFor(() -> page.findViewById(R.id.wifiList_list) != null);
        ListView list = page.findViewById(R.id.wifiList_list);
        assertEquals(4, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(WifiEditActivity.class.getName(), edit.getComponent().getClassName());
        WifiEditActivity editor = Robolectric.buildActivity(WifiEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_wifi_ssid)).setText("Office");
        ((EditText) editor.findViewById(R.id.edit_wifi_pw)).setText("office-pass");
        editor.findViewById(R.id.btn_apply).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(settings).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        page.findViewById(R.id.flApply).performClick();
        AppLauncher.waitFor(settings::isFinishing);
        assertTrue(settings.isFinishing());
        assertEquals("setAp", camera.lastCommand());
        JsonObject office = camera.config().getAsJsonArray("ap").get(1).getAsJsonObject();
        assertEquals("Office", office.get("ssid").getAsString());
        assertEquals("office-pass", office.get("pwd").getAsString());
        assertEquals("Home", camera.config().getAsJsonArray("ap").get(0).getAsJsonObject().get("ssid").getAsString());
    }
}
