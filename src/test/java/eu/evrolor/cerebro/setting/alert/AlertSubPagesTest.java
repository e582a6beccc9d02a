package eu.evrolor.cerebro.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Camera;
import standin.StandIn;

/**
 * The alert sub-pages, each from the view that opens it: the Notification page's emergency contacts, its interval
 * shots button and its alert controller's pair button; against the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertSubPagesTest {

    static final String AMID = "EVR000001";
    static final int MON = 2;

    StandIn standIn;
    Camera camera;
    ActivityController<ControllerPairingActivity> pairing;

    /** A camera of this model, installed with its firmware version, holding these emergency contacts. */
    void startCamera(String model, JSONArray phoneBook) throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        // an earlier test's relay is gone: the status connection starts anew
        DeviceStatusManager.releaseInstance();
        CameraStore.CameraSettings stored = store.addCamera(model, AMID, "02ebf05107ef",
                "e5db97e0-6c90-31da-9310-2f2c0515abd7", "");
        stored.setPassword("secret");
        stored.setFirmwareVersion("v4.1.0");
        stored.setPhoneBook(phoneBook.toString());
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, model, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        if (pairing != null) {
            pairing.pause().stop().destroy();
        }
        SettingActivityTest.close();
        standIn.stop();
    }

    /** The settings from the home screen's setup button, on the Notification page. */
    static SettingActivity openNotificationPage() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ((ListView) settings.findViewById(R.id.list_slidermenu)).performItemClick(null, 1, 1);
        ViewPager pager = settings.findViewById(R.id.setting_viewPager);
        AppLauncher.waitFor(() -> pager.getCurrentItem() == 2);
        return settings;
    }

    static JSONArray contacts(int count) throws Exception {
        JSONArray book = new JSONArray();
        for (int i = 1; i <= count; i++) {
            book.put(new org.json.JSONObject().put("name", "Contact " + i).put("number", "0600000" + (100 + i)));
        }
        return book;
    }

    static JSONArray phoneBook() throws Exception {
        return new JSONArray(CameraStore.getInstance().getCamera(AMID).getPhoneBook());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theEmergencyContactsKeepANewNumberAndRefuseAnEntryWithoutOne() throws Exception {
        startCamera("acr1501h01", contacts(1));
        SettingActivity settings = openNotificationPage();
        View page = settings.findViewById(R.id.settingNotification_emergencyContacts);
        ListView list = page.findViewById(R.id.listview_phone_book);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Contact 1", text(list.getAdapter().getView(0, null, list), R.id.text1));

        page.findViewById(R.id.phone_book_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("Neighbour");
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter a phone number.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, phoneBook().length());

        // the same dialog takes the number
        EditText number = dialog.findViewById(R.id.edt_number);
        number.setText("0612345678");
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, phoneBook().length());
        assertEquals("Neighbour", phoneBook().getJSONObject(1).getString("name"));
        assertEquals(number.getText().toString(), phoneBook().getJSONObject(1).getString("number"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void anEleventhContactIsRefused() throws Exception {
        startCamera("acr1501h01", contacts(10));
        SettingActivity settings = openNotificationPage();
        View page = settings.findViewById(R.id.settingNotification_emergencyContacts);
        assertEquals(10, ((ListView) page.findViewById(R.id.listview_phone_book)).getAdapter().getCount());

        page.findViewById(R.id.phone_book_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View error = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Error", text(error, R.id.title));
        assertEquals("The phone book holds at most 10 contacts.", text(error, R.id.message));
        assertEquals(10, phoneBook().length());
    }

    @Test
    public void theIntervalShotsSubPageTurnsThemOnAndKeepsTheirSchedules() throws Exception {
        startCamera("acr1501h01", new JSONArray());
        // a privacy-mode schedule, and the interval shots' Saturday schedule
        camera.set("sched", JsonParser.parseString("[{'sched_enable': 1, 'sched_func': 1, 'sched_action': 1,"
                + " 'sched_starttime': 1320, 'sched_stoptime': 420, 'sched_days': 62, 'sched_repeat': 1},"
                + " {'sched_enable': 1, 'sched_func': 4, 'sched_action': 1,"
                + " 'sched_starttime': 600, 'sched_stoptime': 720, 'sched_days': 64, 'sched_repeat': 1}]"));
        SettingActivity settings = openNotificationPage();
        View launch = settings.findViewById(R.id.businessMode_launchButton);
        AppLauncher.waitFor(() -> settings.findViewById(R.id.businessMode_root).getVisibility() == View.VISIBLE);
        launch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = settings.findViewById(R.id.flSubMenuContainer);
        assertEquals(View.VISIBLE, menu.getVisibility());
        Switch shots = menu.findViewById(R.id.swtIDIntervalShotSwitch);
        RecyclerView list = menu.findViewById(R.id.rv);
        AppLauncher.waitFor(() -> list.getChildCount() == 1);
        assertFalse(shots.isChecked());
        assertEquals("5 seconds", text(menu, R.id.txtIDIntervalShotCurSecValue));
        assertEquals("12:00", text(list.getChildAt(0), R.id.scheduleCardStopTimeTxt));

        // on, after the warning that motion and sound notifications stop
        shots.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> camera.config().getAsJsonObject("continus_take_pictures").get("enable").getAsInt() == 1);
        assertEquals(5, camera.config().getAsJsonObject("continus_take_pictures").get("interval").getAsInt());

        // a Monday schedule from 9:00 to 11:00
        menu.findViewById(R.id.imgToAddFixCapSchedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.scheduleDaysMonBtn).performClick();
        pickTime(add, R.id.scheduleDialogStartTimeTxt, 9, 0);
        pickTime(add, R.id.scheduleDialogStopTimeTxt, 11, 0);
        add.findViewById(R.id.scheduleConfirmBtn).performClick();
        AppLauncher.waitFor(() -> list.getAdapter().getItemCount() == 2);
        JsonObject added = schedules().get(0).getAsJsonObject();
        assertEquals(4, added.get("sched_func").getAsInt());
        assertEquals(MON, added.get("sched_days").getAsInt());
        assertEquals(9 * 60, added.get("sched_starttime").getAsInt());
        assertEquals(11 * 60, added.get("sched_stoptime").getAsInt());

        // the Saturday one deleted; the privacy-mode schedule stays
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertNotSame(add, delete);
        delete.findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, schedules().size());
        assertEquals(1, schedules().get(1).getAsJsonObject().get("sched_func").getAsInt());

        menu.findViewById(R.id.imgIDCloseIntervalShotSubMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void aControllerThatNeverPairsGetsTheRetryDialogThenPairs() throws Exception {
        // an iCam HD: it pairs alert controllers
        startCamera("acc1308h01", new JSONArray());
        SettingActivity settings = openNotificationPage();
        View controller = settings.findViewById(R.id.layoutSettingController);
        assertEquals(View.VISIBLE, controller.getVisibility());

        controller.findViewById(R.id.controller_pair_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ControllerPairingActivity.class.getName(), next.getComponent().getClassName());
        pairing = Robolectric.buildActivity(ControllerPairingActivity.class, next).setup();
        ControllerPairingActivity screen = pairing.get();

        // no controller's button pressed: the camera's pairing time ends
        AppLauncher.waitFor(() -> screen.dialog != null);
        View retry = screen.dialog.getWindow().getDecorView();
        assertEquals("Error", text(retry, R.id.title));
        assertEquals(0, camera.pairedControllers());
        assertEquals("startPairing", camera.lastCommand());

        retry.findViewById(R.id.positiveButton).performClick();
        camera.pressControllerButton();
        AppLauncher.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(1, camera.pairedControllers());
        assertEquals("The controller is paired.", ShadowToast.getTextOfLatestToast());
    }

    /** Sets a time of the schedule dialog through its time picker. */
    private static void pickTime(Dialog dialog, int viewId, int hour, int minute) {
        dialog.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The schedules the camera holds. */
    private JsonArray schedules() {
        return camera.config().getAsJsonArray("sched");
    }
}
