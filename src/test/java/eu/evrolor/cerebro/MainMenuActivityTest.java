package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.aws.RelayClient.DeviceState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.google.firebase.messaging.RemoteMessage;

import eu.evrolor.cerebro.push.FCMService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    static final String AMID = "EVR000001";

    @Before
    public void storeCamera() {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "")
                .setPassword("secret");
        // an earlier test's relay is gone: the status connection starts anew, as after a network change
        DeviceStatusManager.releaseInstance();
    }

    @Test
    public void theCameraShowsOnlineAndTakesASnapshot() throws Exception {
        StandIn standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
        try {
            Activity home = AppLauncher.launch();
            AppLauncher.waitFor(() -> CameraStore.getInstance().getCamera(AMID).getStatus() == DeviceState.ONLINE.code);

            home.findViewById(R.id.snapshot_btn).performClick();
            AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_snapshot) != null);

            assertEquals("takeSnapshot", standIn.camera(AMID).lastCommand());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(((TextView) dialog.findViewById(R.id.txt_snapshot)).getText().toString().startsWith("Snapshot taken"));
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void aTapOnTheStateOfAnAlarmingCameraStopsItsAlarm() throws Exception {
        StandIn standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret").alarm();
        standIn.start();
        try {
            Activity home = AppLauncher.launch();
            AppLauncher.waitFor(() -> CameraStore.getInstance().getCamera(AMID).getStatus() == DeviceState.ALARMING.code);

            home.findViewById(R.id.status_view).performClick();
            AppLauncher.waitFor(() -> !standIn.camera(AMID).isAlarming());

            assertEquals("stopAlarm", standIn.camera(AMID).lastCommand());
            AppLauncher.waitFor(() -> CameraStore.getInstance().getCamera(AMID).getStatus() == DeviceState.ONLINE.code);
            assertEquals(DeviceState.ONLINE.code, CameraStore.getInstance().getCamera(AMID).getStatus());
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void aPushRaisesTheAlertBadgeOfTheCameraShown() throws Exception {
        Activity home = AppLauncher.launch();
        TextView badge = home.findViewById(R.id.txt_badge_num);
        assertEquals(View.GONE, badge.getVisibility());

        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .addData("detect_type", "1").addData("device_id", AMID).addData("user", AMID).addData("seq", "7")
                .addData("date", "12:00").build());
        AppLauncher.waitFor(() -> badge.getVisibility() == View.VISIBLE);

        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void aSnapshotWhenNoCameraAnswersShowsTheFailure() throws Exception {
        Activity home = AppLauncher.launch();

        home.findViewById(R.id.snapshot_btn).performClick();
        AppLauncher.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Error: The setting failed", ShadowToast.getTextOfLatestToast());
    }

}
