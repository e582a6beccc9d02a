package eu.evrolor.cerebro.setting.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evrolor.icam.util.CameraStore;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.push.FCMService;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PlayServices;
import standin.StandIn;

/**
 * The authorization API (the Camera page's misc section): the owner starts it, the authorization server pushes the
 * third party's request to the phone, the app lists the permissions asked for and posts the owner's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthApiDialogTest {

    static final String AMID = "EVR000001";

    StandIn standIn;

    @Before
    public void startCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        CameraStore.CameraSettings stored = store.addCamera("acr1501h01", AMID, "02ebf05107ef",
                "e5db97e0-6c90-31da-9310-2f2c0515abd7", "");
        stored.setPassword("secret");
        stored.setFirmwareVersion("v4.1.0");
        standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    @Test
    public void theOwnerSeesThePermissionsAThirdPartyAsksForAndAcceptsThem() throws Exception {
        standIn.authorizationAsks(0b101);
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        AppLauncher.waitFor(() -> !standIn.pushSubscriptions(AMID).isEmpty());
        String token = PlayServices.lastToken();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layoutSettingAuthAPI).getVisibility());

        settings.findViewById(R.id.btn_auth_api).performClick();
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(R.id.positiveButton).performClick();
        // the stand-in pushes while it answers: the phone listens once the answer is in
        Intent authorization = new Intent("eu.evrolor.cerebro.intent.auth.api");
        AppLauncher.waitFor(() -> !standIn.pushesTo(token).isEmpty()
                && !shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(authorization).isEmpty());
        JsonObject request = standIn.authorizationRequests().get(0);
        assertEquals(AMID, request.get("amid").getAsString());
        assertEquals("e5db97e0-6c90-31da-9310-2f2c0515abd7", request.get("uuid").getAsString());
        assertEquals(token, request.get("pushId").getAsString());

        // the phone gets the push the server sent
        Map<String, String> push = standIn.pushesTo(token).get(0);
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage.Builder(token).setData(push).build());
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != start);
        Dialog permissions = ShadowDialog.getLatestDialog();
        assertNotSame(start, permissions);
        ListView list = permissions.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Watch the live video", list.getAdapter().getItem(0).toString());
        assertEquals("Read the settings", list.getAdapter().getItem(1).toString());

        permissions.findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> !standIn.authorizationAnswers(AMID).isEmpty());
        assertEquals(List.of("accept"), standIn.authorizationAnswers(AMID));
    }
}
