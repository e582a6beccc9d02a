package eu.evrolor.cerebro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonPrimitive;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
        standIn.start();
    }

    @After
    public void stopCamera() {
        close();
        standIn.stop();
    }

    @Test
    public void theSetupButtonOpensTheCameraSettingsAndTheDrawerSwitchesPages() throws Exception {
        SettingActivity settings = open(R.id.setup_btn);
        assertFalse(SettingActivity.isAccountMode);
        AppLauncher.waitFor(() -> "Garden".equals(settings.getStatus().getValue().getFullName()));
        assertEquals("Garden", settings.getStatus().getValue().getFullName());
        assertEquals(AMID, settings.getStatus().getValue().getAmid());
        assertEquals(1, settings.settingViewPager.getCurrentItem());

        ListView drawer = settings.findViewById(R.id.list_slidermenu);
        assertEquals(6, drawer.getAdapter().getCount());
        assertEquals("About", ((TextView) drawer.getAdapter().getView(3, null, drawer)).getText().toString());
        drawer.performItemClick(null, 3, 3);
        AppLauncher.waitFor(() -> settings.settingViewPager.getCurrentItem() == 4);
        assertEquals(4, settings.settingViewPager.getCurrentItem());
        AppLauncher.waitFor(() -> "Garden".equals(text(settings, R.id.full_name)));
        assertEquals("Garden", text(settings, R.id.full_name));
        assertEquals(AMID, text(settings, R.id.dev_id));
    }

    @Test
    public void renamingTheCameraOnTheAboutPageReachesTheCamera() throws Exception {
        SettingActivity settings = open(R.id.setup_btn);
        AppLauncher.waitFor(() -> "Garden".equals(text(settings, R.id.full_name)));

        settings.findViewById(R.id.full_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editDisplayName)).setText("Front door");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppLauncher.waitFor(() -> "Front door".equals(CameraStore.getInstance().getCamera(AMID).getDisplayName()));
        assertEquals("Front door", camera.config().get("skypeFullName").getAsString());
        assertEquals("setAllCfg", camera.lastCommand());
        AppLauncher.waitFor(() -> "Front door".equals(text(settings, R.id.full_name)));
        assertEquals("Front door", text(settings, R.id.full_name));
    }

    @Test
    public void theAccountButtonOpensTheAccountPageAlone() throws Exception {
        SettingActivity settings = open(R.id.account_btn);
        assertTrue(SettingActivity.isAccountMode);
        AppLauncher.waitFor(() -> "Garden".equals(text(settings, R.id.setting_account_name)));
        assertEquals("Garden", text(settings, R.id.setting_account_name));
        assertEquals(1, settings.settingViewPager.getAdapter().getCount());
        assertEquals(0, settings.settingViewPager.getCurrentItem());
    }

    @Test
    public void theSettingsOfACameraThatDoesNotAnswerShowTheFailure() throws Exception {
        standIn.stop();
        SettingActivity settings = open(R.id.setup_btn);
        AppLauncher.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("", settings.getStatus().getValue().getAmid());
        assertNull(settings.progressDialog);
    }

    /** The settings a test opened last: closed after it, since the bus outlives a test. */
    static ActivityController<SettingActivity> opened;

    /**
     * Taps the home screen's button and opens the settings screen it starts; waits, as a user would, until the
     * settings' loading dialog is gone (the camera has answered the whole batch) before the test's first tap.
     */
    public static SettingActivity open(int button) throws InterruptedException {
        Activity home = AppLauncher.launch();
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        opened = Robolectric.buildActivity(SettingActivity.class, next).setup();
        SettingActivity settings = opened.get();
        AppLauncher.waitFor(() -> settings.progressDialog == null);
        return settings;
    }

    /** The settings a test opened, to pause and resume them as another screen comes over them and goes. */
    public static ActivityController<SettingActivity> controller() {
        return opened;
    }

    public static void close() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
