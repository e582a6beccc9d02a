package eu.evrolor.cerebro.wifichange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WifiChangeActivityTest {

    static final String AMID = "HD0000001";

    StandIn standIn;
    Camera camera;
    Activity wifiChange;
    ActivityController<WifiChangeActivity> controller;

    @Before
    public void aCameraThatLostItsWifi() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        AppLauncher.returningUser();
        store.addCamera("acc1308h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "").setPassword("pw1234");
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acc1308h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v3.2.0", "pw1234");
        camera.leaveNetwork();
        standIn.start();
    }

    @After
    public void stop() {
        // the screen leaves the app's bus (it outlives a test), or the next test's steps would reach it too
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        standIn.stop();
    }

    private void next() {
        wifiChange.findViewById(R.id.btn_wifi_change_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCameraReadsTheNewWifiFromTheQrCodeAndIsFoundOnItThenHomeOpens() throws Exception {
        Activity home = AppLauncher.launch();
        home.findViewById(R.id.mainMenu_cameraManagement).performClick();
        Activity management = Robolectric.buildActivity(CameraManagementActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) management.findViewById(R.id.cameraManagement_listview)).getChildAt(0).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Intent intent = shadowOf(management).getNextStartedActivity();
        assertEquals(AMID, intent.getStringExtra("device_id"));
        wifiChange = (controller = Robolectric.buildActivity(WifiChangeActivity.class, intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) wifiChange.findViewById(R.id.edit_wifi_ssid)).setText("NewWifi");
        ((EditText) wifiChange.findViewById(R.id.edit_wifi_pwd)).setText("s3cret");
        next();
        assertTrue(wifiChange.getFragmentManager().findFragmentById(R.id.frag_content) instanceof WifiChangePressWpsFrag);
        next();
        next();
        camera.scanQr(qrCodeShown());

        AppLauncher.waitFor(() -> wifiChange.getString(R.string.wifi_add_changed_title).equals(dialogTitle()));
        assertEquals(wifiChange.getString(R.string.wifi_add_changed_title), dialogTitle());
        assertEquals("NewWifi", camera.config().get("ssid").getAsString());
        assertEquals("s3cret", camera.config().get("wifiPassword").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent back = shadowOf(wifiChange).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        Activity homeAgain = Robolectric.buildActivity(MainMenuActivity.class, back).setup().get();
        assertEquals(AMID, ((TextView) homeAgain.findViewById(R.id.avatar_deviceTitle)).getText().toString());
    }

    @Test
    public void whenTheCameraIsNotFoundTheWifiCanBeEnteredAgain() throws Exception {
        wifiChange = (controller = Robolectric.buildActivity(WifiChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WifiChangeActivity.class).putExtra("device_id", AMID))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) wifiChange.findViewById(R.id.edit_wifi_ssid)).setText("NewWifi");
        ((EditText) wifiChange.findViewById(R.id.edit_wifi_pwd)).setText("wrong");
        next();
        next();
        next();

        for (int second = 0; second < 125; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppLauncher.waitFor(() -> wifiChange.getString(R.string.install_qr_mode_failed).equals(dialogTitle()));
        assertEquals(wifiChange.getString(R.string.install_qr_mode_failed), dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.neutralButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(wifiChange.getFragmentManager().findFragmentById(R.id.frag_content) instanceof WifiChangeInputPwdFrag);
        assertEquals("wrong", ((EditText) wifiChange.findViewById(R.id.edit_wifi_pwd)).getText().toString());
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : dialog.findViewById(ViewIds.title);
        return title == null ? null : title.getText().toString();
    }

    /** The text of the QR code the Wi-Fi change shows the camera. */
    private String qrCodeShown() throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) wifiChange.findViewById(R.id.imgSetupDevice)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
