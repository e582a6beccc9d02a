package eu.evrolor.cerebro.setting.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;
import eu.evrolor.cerebro.setting.StateFlag;
import eu.evrolor.cerebro.setting.VideoResolution;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Camera;
import standin.StandIn;

/**
 * The settings' Recording page against the stand-in camera and the Evrolor cloud's Drive share: recording and its
 * resolution, the time stamp, the SD card, the Google account and upload mode, the Evrolor cloud plan, the NAS.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingPageTest {

    static final String AMID = "EVR000001";
    /** An AR1a: an iCam Pro's model with hardware version 0x1012, which has the recordings' time stamp too. */
    static final int AR1A = 0x1012;

    StandIn standIn;
    Camera camera;

    @Before
    public void startCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        CameraStore.CameraSettings settings = store.addCamera("acr1501h01", AMID, "02ebf05107ef",
                "e5db97e0-6c90-31da-9310-2f2c0515abd7", "");
        settings.setPassword("secret");
        settings.setHardwareVersion(AR1A);
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        camera.set("hwver", JsonParser.parseString(String.valueOf(AR1A)));
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    /** Opens the settings from the home screen's setup button and the Recording page from the drawer. */
    static RecordingFragOnkyo openRecordingPage() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ListView drawer = settings.findViewById(R.id.list_slidermenu);
        assertEquals("Recording", ((TextView) drawer.getAdapter().getView(2, null, drawer)).getText().toString());
        drawer.performItemClick(null, 2, 2);
        AppLauncher.waitFor(() -> page(settings) != null);
        RecordingFragOnkyo page = page(settings);
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) settings.findViewById(R.id.setting_viewPager)).getCurrentItem());
        return page;
    }

    static RecordingFragOnkyo page(SettingActivity settings) {
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordingFragOnkyo && fragment.getView() != null) {
                return (RecordingFragOnkyo) fragment;
            }
        }
        return null;
    }

    static boolean checked(RecordingFragOnkyo page, int id) {
        return ((CompoundButton) page.getView().findViewById(id)).isChecked();
    }

    static String text(RecordingFragOnkyo page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    static void click(RecordingFragOnkyo page, int id) {
        page.getView().findViewById(id).performClick();
    }

    JsonObject setting(String key) {
        return camera.config().getAsJsonObject(key);
    }

    @Test
    public void thePageShowsTheCameraAndASwitchTheResolutionAndTheDriveAccountReachIt() throws Exception {
        camera.set("gdu", JsonParser.parseString("{'mode': 1, 'account': 'garden@example.org', 'token': 'secret'}"));
        RecordingFragOnkyo page = openRecordingPage();
        AppLauncher.waitFor(() -> checked(page, R.id.button_720p) && checked(page, R.id.switch_recording_timestamp)
                && "Ready".equals(text(page, R.id.sdcard_status))
                && "garden@example.org".equals(text(page, R.id.txt_google_account))
                && checked(page, R.id.drive_upload_continuous));
        assertTrue(checked(page, R.id.button_720p));
        assertTrue(checked(page, R.id.switch_recording_timestamp));
        assertEquals("Ready", text(page, R.id.sdcard_status));
        assertEquals("20.0 GB free of 32.0 GB", text(page, R.id.sdcard_capacity_txt));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.layoutFormatSdCardStatus).getVisibility());
        assertEquals("garden@example.org", text(page, R.id.txt_google_account));
        assertTrue(checked(page, R.id.drive_upload_continuous));

        click(page, R.id.button_1080p);
        AppLauncher.waitFor(() -> page.recordingMode == VideoResolution._1080P);
        assertEquals(4, setting("rec").get("resolution").getAsInt());
        assertEquals(1, setting("rec").get("enable").getAsInt());
        click(page, R.id.button_recordingOff);
        AppLauncher.waitFor(() -> !page.recording);
        assertEquals(0, setting("rec").get("enable").getAsInt());

        ((CompoundButton) page.getView().findViewById(R.id.switch_recording_timestamp)).setChecked(false);
        AppLauncher.waitFor(() -> page.timestamp == StateFlag.OFF);
        assertEquals(0, setting("osd").get("timestamp").getAsInt());

        click(page, R.id.button_choose_account);
        ShadowActivity host = shadowOf(page.getActivity());
        Intent chooser = host.getNextStartedActivityForResult().intent;
        host.receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "front@example.org"));
        AppLauncher.waitFor(() -> "front@example.org".equals(page.googleAccount));
        assertEquals("front@example.org", setting("gdu").get("account").getAsString());
        assertEquals("front@example.org", text(page, R.id.txt_google_account));
        // the Evrolor cloud's folder for the new account: the camera's cloud storage is on with it
        AppLauncher.waitFor(() -> setting("acloud").get("enable").getAsInt() == 1);
        assertEquals(standIn.drive().find(standIn.drive().root(StandIn.ACLOUD_ACCOUNT), AMID),
                setting("acloud").get("tag").getAsString());

        click(page, R.id.format_sdcard_btn);
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> page.getActivity().isFinishing());
        assertEquals(1, setting("formatdisk").get("format").getAsInt());
    }

    @Test
    public void theEvrolorCloudPlanShowsAndAnUploadToItSharesTheCloudFolderWithTheAccount() throws Exception {
        camera.set("gdu", JsonParser.parseString("{'mode': 0, 'account': 'garden@example.org', 'token': 'secret'}"));
        standIn.driveShare().setPlan(AMID, "payment", "30");
        RecordingFragOnkyo page = openRecordingPage();
        AppLauncher.waitFor(() -> "Subscribed: 30 days of recordings".equals(text(page, R.id.viewSettingCloud_plan))
                && checked(page, R.id.google_drive_upload_off));
        assertEquals("Subscribed: 30 days of recordings", text(page, R.id.viewSettingCloud_plan));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.viewSettingCloud_upgrade).getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.soteria_evrolor_drive_upload_event_only).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.drive_upload_event_only).getVisibility());

        click(page, R.id.soteria_evrolor_drive_upload_event_only);
        AppLauncher.waitFor(() -> Boolean.TRUE.equals(standIn.driveShare().shares(AMID).get("garden@example.org")));
        assertEquals(Map.of("garden@example.org", true), standIn.driveShare().shares(AMID));
        AppLauncher.waitFor(() -> setting("gdu").get("mode").getAsInt() == 2);
        assertEquals(2, setting("gdu").get("mode").getAsInt());
        AppLauncher.waitFor(() -> setting("acloud").get("enable").getAsInt() == 1);
        assertEquals(standIn.drive().find(standIn.drive().root(StandIn.ACLOUD_ACCOUNT), AMID),
                setting("acloud").get("tag").getAsString());
        assertTrue(checked(page, R.id.soteria_evrolor_drive_upload_event_only));
    }

    @Test
    public void theNasShareShowsAndItsChangesReachTheCamera() throws Exception {
        camera.set("smbu", JsonParser.parseString(
                "{'mounted': 1, 'trigger': 0, 'folder': '//nas/camera', 'user': 'cam', 'password': 'pw', 'cloudlock': 0}"));
        RecordingFragOnkyo page = openRecordingPage();
        AppLauncher.waitFor(() -> "//nas/camera".equals(text(page, R.id.cifs_url_txt)));
        assertEquals("Connected", text(page, R.id.cifs_status_txt));
        assertEquals("cam", text(page, R.id.cifs_name_txt));

        click(page, R.id.cifs_url_txt);
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        EditText url = findEditText(dialog);
        url.setText("\\\\nas\\recordings");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> "//nas/recordings".equals(page.cifsUrl));
        assertEquals("//nas/recordings", setting("smbu").get("folder").getAsString());
        assertEquals("//nas/recordings", text(page, R.id.cifs_url_txt));

        click(page, R.id.cifs_upload_event_only);
        AppLauncher.waitFor(() -> page.cifsMode == eu.evrolor.cerebro.setting.RecordTrigger.EVENT);
        assertEquals(2, setting("smbu").get("trigger").getAsInt());

        camera.set("smbu", JsonParser.parseString("{'mounted': 0, 'trigger': 2, 'folder': '//nas/recordings', 'user': 'cam'}"));
        click(page, R.id.cifs_refresh_btn);
        AppLauncher.waitFor(() -> "Not connected".equals(text(page, R.id.cifs_status_txt)));
        assertEquals("Not connected", text(page, R.id.cifs_status_txt));
    }

    @Test
    public void aSettingTheCameraRefusesShowsTheFailureAndKeepsTheOldValue() throws Exception {
        camera.refuse("rec");
        RecordingFragOnkyo page = openRecordingPage();
        AppLauncher.waitFor(() -> checked(page, R.id.button_720p));
        assertTrue(checked(page, R.id.button_720p));
        int toasts = ShadowToast.shownToastCount();

        click(page, R.id.button_1080p);
        AppLauncher.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        AppLauncher.waitFor(() -> checked(page, R.id.button_720p));
        assertTrue(checked(page, R.id.button_720p));
        assertFalse(checked(page, R.id.button_1080p));
        assertEquals(3, setting("rec").get("resolution").getAsInt());
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
