package eu.evrolor.cerebro.upgrade;

import static eu.evrolor.cerebro.upgrade.FirmwareUpgradeTest.AMID;
import static eu.evrolor.cerebro.upgrade.FirmwareUpgradeTest.FIRMWARE;
import static eu.evrolor.cerebro.upgrade.FirmwareUpgradeTest.INFO_URL;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import app.aws.RelayClient.DeviceState;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.Camera;
import standin.StandIn;

/** The firmware check (upgrade alarm → CheckFwJobService) and its notification; a class of its own for a fresh relay client. */
@RunWith(RobolectricTestRunner.class)
public class CheckFwJobServiceTest {

    static final String CHECK_INFO_URL = "http://download.camera-vendor.example/fw/acr1501h01/config.dat";

    StandIn standIn;

    @Before
    public void storeCamera() throws Exception {
        standIn = FirmwareUpgradeTest.phoneOnWifiWithCamera();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void theCheckDownloadsTheNewFirmwareAndItsNotificationUpgradesTheCamera() throws Exception {
        Camera camera = FirmwareUpgradeTest.startCamera(standIn, "v4.1.0", "v4.1.0");
        String file = "http://download-eu.vendor.example/fw/acr1501h01/fw-v4.2.0.bin";
        standIn.publishFirmware(CHECK_INFO_URL, file, "v4.2.0", FIRMWARE);
        standIn.publishFirmware(INFO_URL, file, "v4.2.0", FIRMWARE);
        AppLauncher.launch();
        AppLauncher.waitFor(() -> CameraStore.getInstance().getCamera(AMID).getStatus() == DeviceState.ONLINE.code);

        Context context = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent("eu.evrolor.cerebro.action.UPGRADE.ALARM").setPackage(context.getPackageName());
        context.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        assertEquals(CheckFwJobService.class.getName(), jobs.getPendingJob(21862).getService().getClassName());

        // the job's first run has the system download the firmware, its next run notifies the user
        CheckFwJobService job = Robolectric.buildService(CheckFwJobService.class).create().get();
        job.onHandleWork(alarm);
        download(context.getSystemService(DownloadManager.class), file);
        job.onHandleWork(alarm);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(AMID.hashCode());
        assertEquals("Upgrade camera EVR000001 to v4.2.0", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        UpgradeFwActivity activity = Robolectric.buildActivity(UpgradeFwActivity.class, open).setup().get();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        FirmwareUpgradeTest.upgradeCamera(camera);

        AppLauncher.waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        assertEquals("v4.2.0", shadowOf(activity).getResultIntent().getStringExtra("fw_version"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("The firmware was upgraded.", ((TextView) done.findViewById(R.id.message)).getText().toString());
        assertEquals(FirmwareUpgradeTest.md5(FIRMWARE), camera.config().get("upgradeMd5").getAsString());
    }

    /** Plays the system's download manager: fetches the requested file into its destination. */
    private static void download(DownloadManager manager, String url) throws Exception {
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        Cursor requests = manager.query(new DownloadManager.Query());
        requests.moveToFirst();
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(
                shadow.getRequest(requests.getLong(requests.getColumnIndex(DownloadManager.COLUMN_ID))));
        assertEquals(url, shadowRequest.getUri().toString());
        File destination = new File(shadowRequest.getDestination().getPath());
        destination.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.write(destination.toPath(), in.readAllBytes());
        }
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }
}
