package eu.evrolor.cerebro.install.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetupDeviceFragTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CameraStore.getInstance().init(context);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void theStandardMethodShowsTheCameraAQrCodeOfTheWifiTheUserEntered() throws Exception {
        InstallNewDevActivity activity = Robolectric.buildActivity(InstallNewDevActivity.class,
                new Intent(context, InstallNewDevActivity.class)).setup().get();
        idle();
        activity.findViewById(R.id.btn_icamhd).performClick();
        idle();
        activity.findViewById(R.id.btn_install_next).performClick();
        idle();
        activity.findViewById(R.id.button_install_standard).performClick();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frag_content) instanceof PrepareWifiFrag);
        activity.findViewById(R.id.btn_install_next).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edit_wifi_ssid)).setText("HomeWifi");
        ((EditText) activity.findViewById(R.id.edit_wifi_pwd)).setText("s3cret");
        activity.findViewById(R.id.btn_install_next).performClick();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frag_content) instanceof QrCodeGuideFrag);
        activity.findViewById(R.id.btn_install_next).performClick();
        idle();

        SetupDeviceFrag setup = (SetupDeviceFrag) activity.getFragmentManager().findFragmentById(R.id.frag_content);
        ImageView qr = activity.findViewById(R.id.imgSetupDevice);
        String text = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertEquals(MiscUtils.getByteOrderMark() + "{01}HomeWifi{02}s3cret{03}0{04}0{07}" + setup.localToken + "{08}0{09}0", text);
        activity.finish();
    }

    private static JSONArray relayAnswer(String model, int hwver, int status) throws Exception {
        JSONObject device = new JSONObject().put("skypeId", "AB12CD34E").put("id", "001122334455")
                .put("model", model).put("version", "1.2.3.r4");
        JSONObject push = new JSONObject().put("uuid", "uuid-1").put("skypePwd", "pw").put("hwver", hwver);
        if (status != 0) {
            push.put("status", status);
        }
        return new JSONArray().put(device).put(push);
    }

    private SetupDeviceFrag fragmentFor(DeviceType product) {
        SetupDeviceFrag frag = new SetupDeviceFrag();
        frag.activity = Robolectric.buildActivity(Activity.class).setup().get();
        frag.context = context;
        frag.product = product;
        return frag;
    }

    @Test
    public void theRelaysAnswerSavesTheCameraWithTheProductItsHardwareBitsTellAndAsksForItsPush() throws Exception {
        fragmentFor(DeviceType.AR3S).handleInstallResult(relayAnswer("acr1601h01", 1 << 9, 0));

        CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera("AB12CD34E");
        assertEquals("acr1601h01", camera.getModelId());
        assertEquals("001122334455", camera.getMacAddress());
        assertEquals("uuid-1", camera.getUuid());
        assertEquals("pw", camera.getAuthCode());
        assertEquals("1.2.3", camera.getFirmwareVersion());
        assertEquals(ProductImageResolver.ProductType.PURE_AR3S.code, camera.getCustomizedAvatar());
        assertFalse(camera.isViewer());
        assertEquals(0, CameraStore.getInstance().getLastPosition());
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(5577, jobs.getAllPendingJobs().get(0).getId());
    }

    @Test
    public void aCameraTheRelaySaysIsAlreadyInstalledIsNotSaved() throws Exception {
        fragmentFor(DeviceType.AR3).handleInstallResult(relayAnswer("acr1601h01", 0, 401));

        assertEquals(0, CameraStore.getInstance().getCameraCount());
    }
}
