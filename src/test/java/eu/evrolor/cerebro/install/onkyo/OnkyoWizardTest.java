package eu.evrolor.cerebro.install.onkyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evrolor.icam.util.CameraStore;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.PostInstallationActivity;
import eu.evrolor.cerebro.install.onkyo.ethernet.search.SearchDeviceFragment;
import eu.evrolor.cerebro.install.onkyo.pairing.QrCodeFragment;
import eu.evrolor.cerebro.install.onkyo.pairing.search.ScanQrFragment;
import eu.evrolor.cerebro.install.onkyo.setupcomplete.WelcomeFragment;
import eu.evrolor.cerebro.install.onkyo.tutorial.TutorialFragment;
import eu.evrolor.cerebro.management.CameraManagementActivity;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowWifiInfo;

import standin.Camera;
import standin.StandIn;

/** The onkyo wizard from the camera management screen's add-camera button, against the stand-in camera and relay. */
@RunWith(RobolectricTestRunner.class)
public class OnkyoWizardTest {

    static final String AMID = "HD0000001";

    StandIn standIn;
    Camera camera;
    InstallNewDeviceActivity wizard;

    @Before
    public void phoneOnWifi() throws Exception {
        standIn = new StandIn();
        standIn.start();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ScanResult home = new ScanResult();
        home.SSID = "HomeWifi";
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(home));
        AppLauncher.returningUser();
        CameraManagementActivity management = Robolectric.buildActivity(CameraManagementActivity.class).setup().get();
        management.findViewById(R.id.cameraManagement_addCameraButton).performClick();
        Intent started = shadowOf(management).getNextStartedActivity();
        assertEquals(InstallNewDeviceActivity.class.getName(), started.getComponent().getClassName());
        wizard = Robolectric.buildActivity(InstallNewDeviceActivity.class, started).setup().get();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** A new camera of this model, in setup mode (not on any network yet). */
    private void newCamera(String model) throws Exception {
        camera = standIn.addCamera(AMID, model, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v3.2.0", "pw1234");
        camera.factoryReset();
    }

    private Fragment page() {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.placeholder);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's next control of the page shown. */
    private void next() {
        ((ViewGroup) page().getView().findViewById(R.id.titleBar_controlEnd)).getChildAt(0).performClick();
        idle();
    }

    /** Picks the product in the carousel (iCam Pro, AR2, iCam HD, ...). */
    private void chooseProduct(int index) {
        for (int i = 0; i < index; i++) {
            wizard.findViewById(R.id.compImageSelector_next).performClick();
        }
        wizard.findViewById(R.id.compImageSelector_image).performClick();
        idle();
    }

    /** The Wi-Fi the camera is to join, in the dialog the tutorial's next opens. */
    private void joinWifi(String password) {
        next();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogInputSsidPwd_password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String decode(ImageView image) throws Exception {
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The title bar's next control of the page shown, as the user sees it. */
    private int nextVisibility() {
        return page().getView().findViewById(R.id.titleBar_controlEnd).getVisibility();
    }

    /** The phone is on this Wi-Fi, as the system reports it. */
    private static void phoneOnWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The wizard's last page, where the camera may be named: on to the home screen, which shows the new camera. */
    private void endsOnTheHomeScreen(String name) throws InterruptedException {
        ((EditText) wizard.findViewById(R.id.welcomePage_customName)).setText(name);
        next();
        AppLauncher.waitFor(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        Intent post = shadowOf(wizard).getNextStartedActivity();
        Activity postInstall = Robolectric.buildActivity(PostInstallationActivity.class, post).setup().get();
        Intent home = shadowOf(postInstall).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), home.getComponent().getClassName());
        Activity mainMenu = Robolectric.buildActivity(MainMenuActivity.class, home).setup().get();
        assertEquals(name.isEmpty() ? AMID : name, ((TextView) mainMenu.findViewById(R.id.avatar_deviceTitle)).getText().toString());
    }

    @Test
    public void qrPairingStoresTheCameraAndEndsOnTheHomeScreen() throws Exception {
        newCamera("acc1308h01");
        chooseProduct(2);
        next();
        next();
        joinWifi("s3cret");
        next();
        assertTrue(page() instanceof QrCodeFragment);

        camera.scanQr(decode((ImageView) wizard.findViewById(R.id.qrCode_iamge)));

        AppLauncher.waitFor(() -> page() instanceof WelcomeFragment);
        CameraStore.CameraSettings paired = CameraStore.getInstance().getCamera(AMID);
        assertEquals("acc1308h01", paired.getModelId());
        assertEquals("pw1234", paired.getAuthCode());
        assertEquals("HomeWifi", camera.config().get("ssid").getAsString());
        assertEquals("setTime", camera.lastCommand());
        endsOnTheHomeScreen("");
    }

    @Test
    public void withNoWifiFoundJoinLeavesTheWizardWhereItIs() throws Exception {
        newCamera("acc1308h01");
        shadowOf((WifiManager) wizard.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.emptyList());
        chooseProduct(2);
        next();
        next();
        Fragment tutorial = page();
        joinWifi("s3cret");
        assertSame(tutorial, page());
    }

    @Test
    public void ethernetSetupListsTheCameraInSetupModeAndInstallsIt() throws Exception {
        newCamera("acr1602h01");
        camera.plugEthernet();
        chooseProduct(6);
        next();
        next();
        next();
        next();
        wizard.findViewById(R.id.searchDevice_searchButton).performClick();
        idle();
        ListView cameras = wizard.findViewById(R.id.deviceList_listView);
        AppLauncher.waitFor(() -> cameras.getAdapter().getCount() > 0);
        assertEquals(AMID, cameras.getAdapter().getItem(0).toString());

        cameras.performItemClick(null, 0, 0);
        idle();

        AppLauncher.waitFor(() -> page() instanceof WelcomeFragment);
        assertEquals("acr1602h01", CameraStore.getInstance().getCamera(AMID).getModelId());
        assertEquals(1, camera.config().get("setup").getAsInt());
        assertEquals("setTime", camera.lastCommand());
        endsOnTheHomeScreen("");
    }

    @Test
    public void directWifiPairingGoesThroughTheCamerasOwnWifi() throws Exception {
        newCamera("acr1501h01");
        String cameraWifi = camera.startAccessPoint();
        phoneOnWifi("HomeWifi");
        chooseProduct(0);
        next();
        next();
        joinWifi("s3cret");
        assertEquals(View.INVISIBLE, nextVisibility());

        phoneOnWifi(cameraWifi);
        AppLauncher.waitFor(() -> nextVisibility() == View.VISIBLE);
        next();

        AppLauncher.waitFor(() -> page() instanceof WelcomeFragment);
        assertEquals("acr1501h01", CameraStore.getInstance().getCamera(AMID).getModelId());
        assertEquals("HomeWifi", camera.config().get("ssid").getAsString());
        assertEquals("s3cret", camera.config().getAsJsonArray("ap").get(0).getAsJsonObject().get("pwd").getAsString());
        assertTrue(camera.isOnline());
        endsOnTheHomeScreen("Garage");
        assertEquals("Garage", camera.config().get("skypeFullName").getAsString());
    }

    @Test
    public void whenTheCameraNeverAppearsTheWizardOffersTheOtherMethods() throws Exception {
        newCamera("acc1308h01");
        chooseProduct(2);
        next();
        next();
        joinWifi("s3cret");
        next();

        for (int second = 0; second < 125; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);

        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(wizard.getString(R.string.common_error), ((TextView) chooser.findViewById(R.id.dialogCustomTitle_title)).getText().toString());
        assertEquals(wizard.getString(R.string.try_qr_code), chooser.getListView().getAdapter().getItem(0).toString());
        assertEquals(0, CameraStore.getInstance().getCameraCount());
        chooser.getListView().performItemClick(null, 0, 0);
        idle();
        assertTrue(page() instanceof TutorialFragment);
        assertEquals(0, wizard.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void ethernetChosenForAnAr3sLeadsToTheCameraSearch() {
        chooseProduct(5);
        next();
        next();
        wizard.findViewById(R.id.installTutorial_select_ethernet).performClick();
        idle();
        next();
        next();
        assertTrue(page() instanceof SearchDeviceFragment);
    }

    @Test
    public void anICamHdWithoutItsIdIsSetUpFromTheQrCodeOnItsLabel() throws Exception {
        camera = standIn.addCamera("", "acc1308h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v3.2.0", "");
        camera.factoryReset();
        chooseProduct(2);
        next();
        next();
        joinWifi("s3cret");
        next();
        camera.scanQr(decode((ImageView) wizard.findViewById(R.id.qrCode_iamge)));
        AppLauncher.waitFor(() -> page() instanceof ScanQrFragment);

        next();
        Intent scan = shadowOf(wizard).getNextStartedActivity();
        shadowOf(wizard).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE").putExtra(Intents.Scan.RESULT, "{01}" + AMID + "{02}pw1234{03}02ebf05107ef"));
        idle();

        AppLauncher.waitFor(() -> page() instanceof WelcomeFragment);
        assertEquals(AMID, camera.config().get("skypeId").getAsString());
        assertEquals("pw1234", CameraStore.getInstance().getCamera(AMID).getAuthCode());
        endsOnTheHomeScreen("");
    }
}
