package eu.evrolor.cerebro.setting.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;
import eu.evrolor.cerebro.upgrade.UpgradeFwActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Camera;
import standin.StandIn;

/** The Camera page's "about this camera" block, as the home screen's setup button opens it, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class AboutCameraFragTest {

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
        camera.set("skypeFullName", new JsonPrimitive("Garden"));
        camera.set("ip", new JsonPrimitive("192.168.1.20"));
        camera.set("gateway_address", JsonParser.parseString("{'gateway_address_ip': '192.168.1.1'}"));
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    static String text(View about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void theCamerasModelIdFirmwareAndAddressesShow() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        View about = settings.findViewById(R.id.settingCamera_aboutThisCamera);
        AppLauncher.waitFor(() -> "192.168.1.1".equals(text(about, R.id.icam_gateway_address)));

        assertEquals("Garden", text(about, R.id.full_name));
        assertEquals(AMID, text(about, R.id.dev_id));
        assertTrue(text(about, R.id.icam_model).startsWith("iCamPro FHD"));
        assertEquals("v4.1.0", text(about, R.id.icam_firmware_version));
        assertEquals("192.168.1.20", text(about, R.id.icam_ip_address));
        assertEquals("02:eb:f0:51:07:ef", text(about, R.id.icam_mac_address));
        assertEquals("192.168.1.1", text(about, R.id.icam_gateway_address));
        assertEquals(View.VISIBLE, about.findViewById(R.id.layoutGatewayAddress).getVisibility());
    }

    @Test
    public void theNameEditedReachesTheCamera() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        View about = settings.findViewById(R.id.settingCamera_aboutThisCamera);
        AppLauncher.waitFor(() -> "Garden".equals(text(about, R.id.full_name)));

        about.findViewById(R.id.full_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Garden", ((EditText) dialog.findViewById(R.id.editDisplayName)).getText().toString());
        ((EditText) dialog.findViewById(R.id.editDisplayName)).setText("Front door");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppLauncher.waitFor(() -> "Front door".equals(camera.config().get("skypeFullName").getAsString()));
        assertEquals("Front door", camera.config().get("skypeFullName").getAsString());
        AppLauncher.waitFor(() -> "Front door".equals(text(about, R.id.full_name)));
        assertEquals("Front door", text(about, R.id.full_name));
    }

    @Test
    public void theFirmwareVersionOpensTheReleaseNotesAndCheckUpgradeTheUpgradeScreen() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        View about = settings.findViewById(R.id.settingCamera_aboutThisCamera);
        AppLauncher.waitFor(() -> "v4.1.0".equals(text(about, R.id.icam_firmware_version)));

        about.findViewById(R.id.icam_firmware_version).performClick();
        Intent notes = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, notes.getAction());
        assertTrue(notes.getDataString(), notes.getDataString().startsWith(
                "http://download-eu.vendor.example/fw/acr1501h01/new/icampro_release_note.txt?ts="));

        about.findViewById(R.id.btn_check_upgrade).performClick();
        Intent upgrade = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpgradeFwActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(AMID, upgrade.getStringExtra("device_id"));
    }
}
