package eu.evrolor.cerebro.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    static final String AMID = "EVR000001", MODEL = "acr1501h01";
    static final String INFO_URL = "http://download.firmware.example/fw/acr1501h01/new/config.dat";
    static final byte[] FIRMWARE = "EVROLOR FIRMWARE acr1501h01".getBytes();

    StandIn standIn;

    @Before
    public void storeCamera() throws Exception {
        standIn = phoneOnWifiWithCamera();
    }

    /** The app holds the camera, and the phone is on the Wi-Fi of the camera and the stand-in. */
    static StandIn phoneOnWifiWithCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera(MODEL, AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "").setPassword("secret");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return new StandIn();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** The camera runs this version and holds that one in its storage. */
    static Camera startCamera(StandIn standIn, String running, String stored) throws Exception {
        CameraStore.getInstance().getCamera(AMID).setFirmwareVersion(running);
        Camera camera = standIn.addCamera(AMID, MODEL, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", running, "secret");
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("fw_version", running);
        upgrade.addProperty("latest_fw_version", stored);
        camera.set("upgrade", upgrade);
        standIn.start();
        return camera;
    }

    @Test
    public void theHomePromptUpgradesTheCameraWithTheServerFirmware() throws Exception {
        // an iCam Pro in v4.3.3-v4.3.7 may not upgrade from its own storage: the phone brings the server's firmware
        Camera camera = startCamera(standIn, "v4.3.5", "v4.3.8");
        standIn.publishFirmware(INFO_URL, "http://download-eu.vendor.example/fw/acr1501h01/new/fw-v4.3.8.bin", "v4.3.8", FIRMWARE);

        Activity home = AppLauncher.launch();
        AlertDialog prompt = waitForPrompt();
        assertEquals("Firmware upgrade", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MinimalUpgradingActivity.class.getName(), next.getComponent().getClassName());
        MinimalUpgradingActivity activity = Robolectric.buildActivity(MinimalUpgradingActivity.class, next).setup().get();

        upgradeCamera(camera);

        AppLauncher.waitFor(activity::isFinishing);
        assertEquals("The firmware was upgraded.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(md5(FIRMWARE), camera.config().get("upgradeMd5").getAsString());
        assertEquals("v4.3.8", camera.config().getAsJsonObject("upgrade").get("fw_version").getAsString());
    }

    @Test
    public void aCameraWithTheNewFirmwareInItsStorageUpgradesItself() throws Exception {
        Camera camera = startCamera(standIn, "v4.1.0", "v4.2.0");

        Activity home = AppLauncher.launch();
        waitForPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MinimalUpgradingActivity activity = Robolectric.buildActivity(MinimalUpgradingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        upgradeCamera(camera);

        AppLauncher.waitFor(activity::isFinishing);
        assertEquals("The firmware was upgraded.", ShadowToast.getTextOfLatestToast());
        assertEquals("upgradeFw", camera.lastCommand());
        assertFalse(camera.config().has("upgradeMd5"));
        assertEquals("v4.2.0", camera.config().get("version").getAsString());
    }

    @Test
    public void aCorruptedDownloadIsNotSentToTheCamera() throws Exception {
        Camera camera = startCamera(standIn, "v4.3.5", "v4.3.8");
        String file = "http://download-eu.vendor.example/fw/acr1501h01/new/fw-v4.3.8.bin";
        standIn.publishFirmware(INFO_URL, file, "v4.3.8", FIRMWARE);
        standIn.publishFirmware("http://download-eu.vendor.example/other/config.dat", file, "v4.3.8", "CORRUPTED".getBytes());

        MinimalUpgradingActivity activity = Robolectric.buildActivity(MinimalUpgradingActivity.class,
                MinimalUpgradingActivity.createIntent(RuntimeEnvironment.getApplication(), AMID, true)).setup().get();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);

        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("The firmware upgrade failed.", ((TextView) error.findViewById(R.id.message)).getText().toString());
        assertFalse(camera.config().has("upgradeMd5"));
        error.findViewById(R.id.negativeButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("v4.3.5", camera.config().get("version").getAsString());
    }

    @Test
    public void theUpgradePageOfACameraNoLongerStoredCloses() {
        Activity page = Robolectric.buildActivity(UpgradeFwActivity.class,
                UpgradeFwActivity.createIntent(RuntimeEnvironment.getApplication(), "EVR000009")).create().get();
        assertTrue(page.isFinishing());
    }

    /** Waits for the camera to be told to upgrade, then lets the app's 150 s of upgrading pass. */
    static void upgradeCamera(Camera camera) throws InterruptedException {
        String upgrading = "The camera is upgrading; keep it powered on…";
        AppLauncher.waitFor(() -> upgrading.equals(progressMessage()));
        assertEquals(upgrading, progressMessage());
        assertTrue(camera.lastCommand().startsWith("upgrade"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        assertEquals(50, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress(), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(76));
    }

    /** The home screen's firmware prompt. */
    private static AlertDialog waitForPrompt() throws InterruptedException {
        BooleanSupplier shown = () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        AppLauncher.waitFor(shown);
        assertTrue(shown.getAsBoolean());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String progressMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing()
                ? String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()) : null;
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
