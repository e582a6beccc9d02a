package eu.evrolor.cerebro.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.ViewIds;
import eu.evrolor.cerebro.install.frag.InstallCompleteFrag;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class InstallPairingTest {

    static final String AMID = "HD0000001";

    StandIn standIn;
    Camera camera;
    Activity wizard;

    @Before
    public void newCameraAndPhoneOnWifi() throws Exception {
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acc1308h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v3.2.0", "pw1234");
        camera.factoryReset();
        standIn.start();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<ScanResult>());
        CameraStore.getInstance().init(context);
        AppLauncher.returningUser();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private void next() {
        wizard.findViewById(R.id.btn_install_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the install screen the start opens, through the standard method, to the QR code for the camera. */
    private String showQrCode() throws Exception {
        wizard = AppLauncher.launch();
        assertTrue(wizard instanceof InstallNewDevActivity);
        wizard.findViewById(R.id.btn_icamhd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next();
        wizard.findViewById(R.id.button_install_standard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next();
        ((EditText) wizard.findViewById(R.id.edit_wifi_ssid)).setText("HomeWifi");
        ((EditText) wizard.findViewById(R.id.edit_wifi_pwd)).setText("s3cret");
        next();
        next();
        Bitmap qr = ((BitmapDrawable) ((ImageView) wizard.findViewById(R.id.imgSetupDevice)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void aNewCameraIsPairedAndTheMainMenuOpensOnIt() throws Exception {
        camera.scanQr(showQrCode());

        AppLauncher.waitFor(() -> wizard.getFragmentManager().findFragmentById(R.id.frag_content) instanceof InstallCompleteFrag);
        CameraStore.CameraSettings paired = CameraStore.getInstance().getCamera(AMID);
        assertEquals("acc1308h01", paired.getModelId());
        assertEquals("02ebf05107ef", paired.getMacAddress());
        assertEquals("pw1234", paired.getAuthCode());
        assertEquals("HomeWifi", camera.config().get("ssid").getAsString());

        AppLauncher.waitFor(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        Intent post = shadowOf(wizard).getNextStartedActivity();
        Activity postInstall = Robolectric.buildActivity(PostInstallationActivity.class, post).setup().get();
        Intent home = shadowOf(postInstall).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), home.getComponent().getClassName());
        Activity mainMenu = Robolectric.buildActivity(MainMenuActivity.class, home).setup().get();
        assertEquals(AMID, ((TextView) mainMenu.findViewById(R.id.avatar_deviceTitle)).getText().toString());
    }

    @Test
    public void whenNoCameraAnswersTheWizardSaysTheSetupFailed() throws Exception {
        showQrCode();

        for (int second = 0; second < 125; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(wizard.getString(R.string.install_qr_mode_failed), ((TextView) dialog.findViewById(ViewIds.title)).getText().toString());
        assertEquals(0, CameraStore.getInstance().getCameraCount());
    }

}
