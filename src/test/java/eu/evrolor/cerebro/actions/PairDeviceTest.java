package eu.evrolor.cerebro.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.AppLauncher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandIn;

/** Another app binds one of the user's cameras (PAIR_DEVICE, started for a result) and gets the camera's API key. */
@RunWith(RobolectricTestRunner.class)
public class PairDeviceTest {

    static final String AMID = "EVR000001";

    StandIn standIn;

    @Before
    public void startCamera() throws Exception {
        AppLauncher.returningUser();
        // the phone is on the camera's Wi-Fi
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        standIn.stop();
    }

    /** The other app's request, the user picks the one camera; returns the result the other app gets. */
    JSONObject pairWithCameraOf(String storedFirmware) throws Exception {
        CameraStore.CameraSettings stored = CameraStore.getInstance().addCamera("acr1501h01", AMID, "02ebf05107ef",
                "e5db97e0-6c90-31da-9310-2f2c0515abd7", "");
        stored.setPassword("secret");
        stored.setFirmwareVersion(storedFirmware);
        Intent request = new Intent("eu.evrolor.cerebro.actions.PAIR_DEVICE").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "{\"vendor\": \"Acme\", \"device\": \"speaker\", \"friendlyName\": \"Kitchen\", \"macAddr\": \"001122334455\"}");
        Activity pairing = AppLauncher.launch(request);

        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppLauncher.waitFor(pairing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).getResultCode());
        return new JSONObject(shadowOf(pairing).getResultIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aCameraWithFirmware4TakesTheBindingAndTheOtherAppGetsItsKey() throws Exception {
        JSONObject result = pairWithCameraOf("v4.1.0");

        assertEquals("", result.getString("err"));
        assertEquals(standIn.camera(AMID).config().get("api_key").getAsString(), result.getString("apiAuthKey"));
        assertEquals("Acme", standIn.camera(AMID).config().get("vendor").getAsString());
        assertEquals("Kitchen", standIn.camera(AMID).config().get("friendly_name").getAsString());
    }

    @Test
    public void aCameraBelowFirmware4IsRefusedWithoutAskingIt() throws Exception {
        JSONObject result = pairWithCameraOf("v3.9.0");

        assertEquals("fw doesn't support", result.getString("err"));
        assertEquals(false, result.has("apiAuthKey"));
        assertEquals(false, standIn.camera(AMID).config().has("api_key"));
    }
}
