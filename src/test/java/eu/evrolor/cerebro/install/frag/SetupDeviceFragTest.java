package eu.evrolor.cerebro.install.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.Bitmap;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.R;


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
