package eu.evrolor.cerebro.setting.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.QrGrantActivity;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ViewerFragTest {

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

    @Test
    public void theLiveViewPageAddsAndRemovesViewersThroughTheCamera() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ListView drawer = settings.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(null, 4, 4);
        LinearLayout list = settings.findViewById(R.id.viewer_viewer_list_layout);
        EditText name = settings.findViewById(R.id.viewer_name_edit);
        AppLauncher.waitFor(() -> "Viewer1".equals(String.valueOf(name.getHint())));
        assertEquals("Viewer1", String.valueOf(name.getHint()));

        name.setText("Grandma");
        settings.findViewById(R.id.viewer_add_new_viewer).performClick();
        AppLauncher.waitFor(() -> viewers().size() == 1 && list.getChildCount() == 1);
        JsonObject app = viewers().get(0).getAsJsonObject();
        assertEquals("Grandma", app.get("name").getAsString());
        assertEquals(0, app.get("type").getAsInt());

        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent qr = shadowOf(settings).getNextStartedActivity();
        assertEquals(QrGrantActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(app.get("cred").getAsString(), qr.getStringExtra("viewer_cred"));
        QrGrantActivity qrScreen = Robolectric.buildActivity(QrGrantActivity.class, qr).setup().get();
        assertNotNull(((ImageView) qrScreen.findViewById(R.id.imgSetupDevice)).getDrawable());

        ((RadioButton) settings.findViewById(R.id.viewer_radio_type_browser)).setChecked(true);
        name.setText("Neighbour");
        settings.findViewById(R.id.viewer_add_new_viewer).performClick();
        AlertDialog type = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((RadioButton) type.findViewById(R.id.viewer_radio_browser_multi)).setChecked(true);
        type.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitFor(() -> viewers().size() == 2 && list.getChildCount() == 2);
        JsonObject browser = viewers().get(1).getAsJsonObject();
        assertEquals(2, browser.get("type").getAsInt());
        Intent passcode = shadowOf(settings).getNextStartedActivity();
        assertEquals(PassCodeGrantActivity.class.getName(), passcode.getComponent().getClassName());
        PassCodeGrantActivity passcodeScreen = Robolectric.buildActivity(PassCodeGrantActivity.class, passcode).setup().get();
        assertEquals(browser.get("passcode").getAsString(),
                SettingActivityTest.text(passcodeScreen, R.id.viewer_passcode_txt));

        list.getChildAt(0).findViewById(R.id.viewer_item_remove_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> viewers().size() == 1 && list.getChildCount() == 1);
        assertEquals("Neighbour", viewers().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("removeViewerCred", camera.lastCommand());
    }

    JsonArray viewers() {
        JsonObject config = camera.config();
        return config.has("viewerList") ? config.getAsJsonObject("viewerList").getAsJsonArray("list") : new JsonArray();
    }
}
