package eu.evrolor.cerebro.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.cgi.CgiClient;
import app.cgi.CgiSender;
import app.cgi.request.EmptyRequest;
import app.cgi.request.GetAllCfgRequest;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import eu.evrolor.cerebro.AppLauncher;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingClientStandInTest {

    static final String AMID = "EVR000001";

    StandIn standIn;
    CameraSettingClient client;
    JsonObject answer;
    boolean nameSaved;

    @Before
    public void startCamera() throws Exception {
        standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
        Context context = RuntimeEnvironment.getApplication();
        CameraStore.getInstance().init(context);
        CameraStore.getInstance().addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "")
                .setPassword("secret");
        client = new CameraSettingClient(context, AMID);
    }

    @After
    public void stopCamera() {
        client.cancelAll();
        standIn.stop();
    }

    /** Writes the camera's name, then reads the camera's settings back, both in one run of the client. */
    private void renameAndRead(boolean searchLan) throws InterruptedException {
        client.updateFullName("Garden", new CameraSettingClient.FullNameListener() {
            @Override
            public void onSuccess() {
                nameSaved = true;
            }
        });
        client.sendRequest(new GetAllCfgRequest(new EmptyRequest()), new app.cgi.CgiCallbackAdapter(new CgiClient.Callback() {
            @Override
            public void onSuccess(JsonObject response) {
                answer = response;
            }

            @Override
            public void onFailure(int returnCode) {
                answer = new JsonObject();
            }
        }));
        client.refresh(searchLan, 2, true, false);
        AppLauncher.waitFor(() -> answer != null);
    }

    @Test
    public void aSettingIsWrittenAndReadBackOnTheLan() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        renameAndRead(true);

        assertEquals(CameraSettingClient.ConnectionMode.LOCAL, client.getState());
        assertEquals(true, nameSaved);
        assertEquals("Garden", answer.get("skypeFullName").getAsString());
        assertEquals("Garden", standIn.camera(AMID).config().get("skypeFullName").getAsString());
    }

    @Test
    public void aSettingIsWrittenAndReadBackThroughTheRelay() throws Exception {
        renameAndRead(false);

        assertEquals(CameraSettingClient.ConnectionMode.RELAY, client.getState());
        assertEquals("Garden", answer.get("skypeFullName").getAsString());
        assertEquals("v4.1.0", answer.get("version").getAsString());
    }

    @Test
    public void aRequestThroughCgiSenderReachesTheCamera() throws Exception {
        new CgiSender(client).send(new GetAllCfgRequest(new EmptyRequest()), new CgiClient.Callback() {
            @Override
            public void onSuccess(JsonObject response) {
                answer = response;
            }

            @Override
            public void onFailure(int returnCode) {
                answer = new JsonObject();
            }
        });
        AppLauncher.waitFor(() -> answer != null);

        assertEquals(AMID, answer.get("skypeId").getAsString());
    }

}
