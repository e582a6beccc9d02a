package eu.evrolor.cerebro.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.cgi.CgiCallbackAdapter;
import app.cgi.CgiClient;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingClientTest {

    final List<String> events = new ArrayList<>();

    @Test
    public void aCommandForACameraThatCannotBeReachedEndsInItsFailureCallback() {
        Context context = RuntimeEnvironment.getApplication();
        CameraStore.getInstance().init(context);
        CameraSettingClient client = new CameraSettingClient(context, "NOT-INSTALLED");
        client.setIdleListener(new CameraSettingClient.IdleListener() {
            @Override
            public void onStarted() {
                events.add("started");
            }

            @Override
            public void onFinished() {
                events.add("finished");
            }
        });
        client.dispatchCommand(new CameraSettingClient.ListCallback() {
            @Override
            public void onResult(JSONArray items) {
                events.add("schedules " + items);
            }

            @Override
            public void onFailure(int errorCode) {
                events.add("failed " + errorCode);
            }
        });

        client.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("started", "failed -1", "finished"), events);
    }

    @Test
    public void theCameraStatusDecidesBetweenTheSuccessAndTheFailureCallback() {
        CgiCallbackAdapter adapter = new CgiCallbackAdapter(new CgiClient.Callback() {
            @Override
            public void onSuccess(JsonObject response) {
                events.add("success " + response.get("gdu").getAsJsonObject().get("account").getAsString());
            }

            @Override
            public void onFailure(int returnCode) {
                events.add("failure " + returnCode);
            }
        });

        adapter.onRawData("{\"status\":0,\"gdu\":{\"account\":\"a@example.org\"}}".getBytes(StandardCharsets.UTF_8));
        adapter.onRawData("{\"status\":532}".getBytes(StandardCharsets.UTF_8));
        adapter.onRawData("not json".getBytes(StandardCharsets.UTF_8));

        assertEquals(List.of("success a@example.org", "failure 532", "failure -1"), events);
    }
}
