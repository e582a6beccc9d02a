package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.PlanType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Camera;
import standin.Drive;
import standin.StandIn;

/** Cloud recordings: the home screen's drive button, the camera's recordings on Google Drive or the aCloud. */
@RunWith(RobolectricTestRunner.class)
public class CloudActivityTest {

    static final String AMID = "EVR000001";
    static final String ACCOUNT = "owner@example.com";
    static final String AVI = "video/x-msvideo";

    StandIn standIn;
    Camera camera;
    Drive drive;

    @Before
    public void cameraLinkedToGoogleDrive() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "")
                .setPassword("secret");
        DeviceStatusManager.releaseInstance();
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
        drive = standIn.drive();
        // the camera uploads its recordings to the owner's Drive, with the access the owner gave
        link(drive.authorize(ACCOUNT));
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private void link(String refreshToken) {
        JsonObject gdu = camera.config().getAsJsonObject("gdu");
        gdu.addProperty("mode", 2);
        gdu.addProperty("account", ACCOUNT);
        gdu.addProperty("token", refreshToken);
        camera.set("gdu", gdu);
    }

    /** The camera's recordings as it uploads them: its folder, a folder a day, the day's videos. */
    private String recordings(String account, String day, String... videos) {
        String folder = drive.find(drive.root(account), AMID);
        if (folder == null) {
            folder = drive.folder(account, "root", AMID);
        }
        String dayFolder = drive.folder(account, folder, day);
        for (String video : videos) {
            drive.file(account, dayFolder, video, AVI, video.contains("08-15") ? "M08:15" : "",
                    video.getBytes(StandardCharsets.UTF_8));
        }
        return dayFolder;
    }

    /** The home screen's drive button opens the recordings of the camera shown. */
    private static CloudActivity openFromHome() throws Exception {
        return openFrom(AppLauncher.launch());
    }

    private static CloudActivity openFrom(Activity home) throws Exception {
        home.findViewById(R.id.drive_btn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CloudActivity.class, intent).setup().get();
    }

    private static List<String> rows(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDaysAndTheirVideosOpensOneAndDeletesOne() throws Exception {
        recordings(ACCOUNT, "2024-05-01", "REC_2024-05-01_22-05-10.avi");
        String day = recordings(ACCOUNT, "2024-05-02", "REC_2024-05-02_08-15-00.avi", "REC_2024-05-02_12-30-00.avi");

        CloudActivity cloud = openFromHome();
        ListView list = cloud.findViewById(R.id.list_video);
        AppLauncher.waitFor(() -> cloud.mode == 1 && list.getAdapter().getCount() == 2);
        assertEquals(List.of("2024-05-02", "2024-05-01"), rows(list));
        assertEquals("Google Drive", text(cloud, R.id.txt_cloud_viewer));

        // a day: its videos, the newest first, by their time
        list.performItemClick(null, 0, 0);
        AppLauncher.waitFor(() -> cloud.mode == 2 && cloud.videos.size() == 2 && cloud.videos.get(0).getTitle().startsWith("REC"));
        assertEquals(List.of("12:30:00", "08:15:00"), rows(list));
        assertEquals("Google Drive (2)", text(cloud, R.id.txt_cloud_viewer));
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.cloudViewer_filter).getVisibility());

        // open one: its stream plays in the viewer, with the video host's cookie
        list.performItemClick(null, 1, 1);
        AppLauncher.waitFor(() -> shadowOf(cloud).peekNextStartedActivity() != null);
        Intent play = shadowOf(cloud).getNextStartedActivity();
        assertEquals(CloudViewer.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("url");
        assertEquals("https://docs.google.com/videoplayback?docid=" + drive.find(day, "REC_2024-05-02_08-15-00.avi"), url);
        assertTrue(play.getStringExtra("cookie").contains("DRIVE_STREAM="));
        CloudViewer viewer = Robolectric.buildActivity(CloudViewer.class, play).setup().get();
        assertEquals(url, shadowOf((WebView) viewer.findViewById(R.id.webviewer)).getLastLoadedUrl());

        // delete one, from its menu: gone from the list and from Drive
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_drawer_menu).performClick();
        ListView menu = cloud.findViewById(R.id.left_drawer);
        assertEquals("12:30:00", text(cloud, R.id.listview_header));
        menu.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete the alerts chosen?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> list.getAdapter().getCount() == 1);

        assertEquals(List.of("08:15:00"), rows(list));
        assertEquals(List.of("REC_2024-05-02_08-15-00.avi"), drive.titles(day));
    }

    @Test
    public void theCameraSharedFromTheCloudIsOneOfTheStoragesToChoose() throws Exception {
        camera.set("acloud", com.google.gson.JsonParser.parseString("{'enable': 1, 'tag': 'evrolor', 'type': 1}"));
        CameraStore.getInstance().getCamera(AMID).setPlan(PlanType._7Days);
        standIn.driveShare().setPlan(AMID, "payment", "7");
        recordings(ACCOUNT, "2024-05-02", "REC_2024-05-02_12-30-00.avi");
        recordings(StandIn.ACLOUD_ACCOUNT, "2024-04-30", "REC_2024-04-30_07-00-00.avi");
        recordings(StandIn.ACLOUD_ACCOUNT, "2024-04-29", "REC_2024-04-29_07-00-00.avi");
        String folder = drive.find(drive.root(StandIn.ACLOUD_ACCOUNT), AMID);
        assertFalse(drive.sharedWith(folder).contains(ACCOUNT));

        // the home screen's cloud-link step has the cloud share the camera's folder with the camera's Google account
        Activity home = AppLauncher.launch();
        AppLauncher.waitFor(() -> drive.sharedWith(folder).contains(ACCOUNT));
        assertTrue(drive.sharedWith(folder).contains(ACCOUNT));
        CloudActivity cloud = openFrom(home);

        AppLauncher.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Where are the recordings to watch?", shadowOf(choice).getTitle().toString());
        assertEquals("Evrolor cloud", shadowOf(choice).getItems()[0].toString());
        assertEquals("Google Drive", shadowOf(choice).getItems()[1].toString());
        shadowOf(choice).clickOnItem(0);

        ListView list = cloud.findViewById(R.id.list_video);
        AppLauncher.waitFor(() -> cloud.mode == 1 && list.getAdapter().getCount() == 2);
        assertEquals(List.of("2024-04-30", "2024-04-29"), rows(list));
        assertEquals("Evrolor cloud (7 days of recordings)", text(cloud, R.id.txt_cloud_viewer));
    }

    @Test
    public void aRefusedOrExpiredDriveAccessShowsItsPrompt() throws Exception {
        String token = camera.config().getAsJsonObject("gdu").get("token").getAsString();
        drive.revoke(token);
        recordings(ACCOUNT, "2024-05-02", "REC_2024-05-02_12-30-00.avi");

        CloudActivity cloud = openFromHome();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Google Drive no longer accepts the camera's access: it was refused or has expired. Give the camera "
                + "access to your Google Drive again in its recording settings.",
                ((TextView) prompt.findViewById(R.id.message)).getText().toString());
        assertEquals(0, ((ListView) cloud.findViewById(R.id.list_video)).getAdapter().getCount());
        prompt.findViewById(R.id.positiveButton).performClick();
        assertTrue(cloud.isFinishing());
    }
}
