package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrolor.icam.TransferHelper;
import com.evrolor.icam.util.CameraStore;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PlayServices;
import standin.StandIn;

/** Another app hands its cameras over (TransferAllActivity, extra "transfer_all"): they join the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TransferAllActivityTest {

    StandIn standIn;

    @Before
    public void startCameras() throws Exception {
        AppLauncher.returningUser();
        standIn = new StandIn();
        standIn.addCamera("EVR000001", "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.addCamera("EVR000002", "acr1501h01", "02ebf05107f0", "e5db97e0-6c90-31da-9310-2f2c0515abd8", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCameras() {
        standIn.stop();
    }

    /** What the other app hands over: its copy of TransferHelper, filled with these cameras. */
    static Intent transfer(int cameras) throws Exception {
        TransferHelper helper = new TransferHelper();
        for (int i = 0; i < cameras; i++) {
            String suffix = String.format("%06d", i + 1);
            put(helper, "mAmids", i, "EVR" + suffix);
            put(helper, "mUuids", i, "e5db97e0-6c90-31da-9310-2f2c0" + suffix);
            put(helper, "mMacs", i, "02ebf0" + suffix);
            put(helper, "mFwVers", i, "v4.1.0");
            put(helper, "mModels", i, "acr1501h01");
            put(helper, "mDisplayNames", i, "Camera " + (i + 1));
        }
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), TransferAllActivity.class.getName())
                .putExtra("transfer_all", helper);
    }

    @SuppressWarnings("unchecked")
    static void put(TransferHelper helper, String field, int index, Object value) throws Exception {
        Field map = TransferHelper.class.getDeclaredField(field);
        map.setAccessible(true);
        ((Map<Integer, Object>) map.get(helper)).put(index, value);
    }

    @Test
    public void twoCamerasAreImportedSubscribedForPushAndTheHomeScreenShowsTheLast() throws Exception {
        Activity home = AppLauncher.launch(transfer(2));

        assertTrue(home instanceof MainMenuActivity);
        assertEquals(List.of("EVR000001", "EVR000002"), CameraStore.getInstance().getInstalledIds());
        assertEquals("Camera 2", CameraStore.getInstance().getCurrentCamera().getDisplayName());
        AppLauncher.waitFor(() -> !standIn.pushSubscriptions("EVR000002").isEmpty());
        assertEquals(Set.of(PlayServices.lastToken()), standIn.pushSubscriptions("EVR000001"));
        assertEquals(Set.of(PlayServices.lastToken()), standIn.pushSubscriptions("EVR000002"));
    }

    @Test
    public void moreThanThirtyCamerasAreRefused() throws Exception {
        Activity transfer = AppLauncher.launch(transfer(31));

        assertTrue(transfer instanceof TransferAllActivity);
        assertEquals(0, CameraStore.getInstance().getCameraCount());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("The app holds at most 30 cameras.", message.getText().toString());
    }
}
