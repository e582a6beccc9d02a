package eu.evrolor.cerebro.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Camera;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    static final String AMID = "EVR000001";
    static final int MON_TO_FRI = 0x3e, SUN = 0x01, MON = 0x02, SAT = 0x40;

    StandIn standIn;
    Camera camera;

    @Before
    public void startCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "")
                .setPassword("secret");
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        standIn.stop();
    }

    @Test
    public void theHomeScreenOpensTheCameraSchedulesToAddEditAndDelete() throws Exception {
        camera.set("sched", schedules(schedule(22 * 60, 7 * 60, MON_TO_FRI), schedule(10 * 60, 12 * 60, SAT)));
        Activity home = AppLauncher.launch();
        home.findViewById(R.id.schedule_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        AppLauncher.waitFor(() -> cards(list) == 2);
        assertEquals("Mon/Tue/Wed/Thu/Fri", text(list.getChildAt(0), R.id.scheduleDaysTxt));
        assertEquals("22:00", text(list.getChildAt(0), R.id.scheduleCardStartTimeTxt));

        shadowOf(activity).clickMenuItem(R.id.action_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.scheduleDaysSunBtn).performClick();
        pickTime(dialog, R.id.scheduleDialogStartTimeTxt, 8, 30);
        pickTime(dialog, R.id.scheduleDialogStopTimeTxt, 9, 0);
        dialog.findViewById(R.id.scheduleConfirmBtn).performClick();
        AppLauncher.waitFor(() -> cards(list) == 3);
        JsonObject added = saved().get(0).getAsJsonObject();
        assertEquals(SUN, added.get("sched_days").getAsInt());
        assertEquals(8 * 60 + 30, added.get("sched_starttime").getAsInt());
        assertEquals(9 * 60, added.get("sched_stoptime").getAsInt());
        assertEquals("Sun", text(list.getChildAt(0), R.id.scheduleDaysTxt));

        list.getChildAt(0).performClick();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog edit = ShadowDialog.getLatestDialog();
        pickTime(edit, R.id.scheduleDialogStopTimeTxt, 10, 0);
        edit.findViewById(R.id.scheduleConfirmBtn).performClick();
        AppLauncher.waitFor(() -> saved().get(0).getAsJsonObject().get("sched_stoptime").getAsInt() == 10 * 60);
        AppLauncher.waitFor(() -> "10:00".equals(text(list.getChildAt(0), R.id.scheduleCardStopTimeTxt)));

        list.getChildAt(2).performLongClick();
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != edit);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLauncher.waitFor(() -> cards(list) == 2);
        assertEquals(2, saved().size());
        assertEquals(MON_TO_FRI, saved().get(1).getAsJsonObject().get("sched_days").getAsInt());
    }

    @Test
    public void aNewCameraOpensItsScheduleScreenWithNoSchedules() throws Exception {
        Activity home = AppLauncher.launch();
        home.findViewById(R.id.schedule_btn).performClick();
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppLauncher.waitFor(() -> cards(activity.findViewById(R.id.rv)) == 0);

        assertEquals(0, cards(activity.findViewById(R.id.rv)));
        assertTrue(activity.menuVisible);
    }

    @Test
    public void aCameraKeepsAtMostSixSchedules() throws Exception {
        JsonArray six = new JsonArray();
        for (int hour = 0; hour < 6; hour++) {
            six.add(schedule(hour * 60, hour * 60 + 30, MON));
        }
        camera.set("sched", six);
        ScheduleActivity activity = open();
        AppLauncher.waitFor(() -> cards(activity.findViewById(R.id.rv)) == 6);

        shadowOf(activity).clickMenuItem(R.id.action_add);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("A camera keeps at most 6 schedules.", text(error.getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void anOverlappingScheduleIsRefused() throws Exception {
        camera.set("sched", schedules(schedule(8 * 60, 10 * 60, MON)));
        ScheduleActivity activity = open();
        AppLauncher.waitFor(() -> cards(activity.findViewById(R.id.rv)) == 1);

        shadowOf(activity).clickMenuItem(R.id.action_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.scheduleDaysMonBtn).performClick();
        pickTime(dialog, R.id.scheduleDialogStartTimeTxt, 9, 0);
        pickTime(dialog, R.id.scheduleDialogStopTimeTxt, 11, 0);
        dialog.findViewById(R.id.scheduleConfirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View conflict = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("This schedule overlaps another one", text(conflict, R.id.title));
        assertEquals("Privacy mode\nMon\n08:00 On ~ 10:00 Off", text(conflict, R.id.message));
        assertTrue(dialog.isShowing());
        assertNull(camera.lastCommand());
    }

    @Test
    public void aTimePickerOpenWhenTheScreenTurnsGoesWithItsScheduleDialog() throws Exception {
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class).setup();
        AppLauncher.waitFor(() -> cards(controller.get().findViewById(R.id.rv)) == 0);
        shadowOf(controller.get()).clickMenuItem(R.id.action_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.scheduleDialogStartTimeTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(controller.get().getFragmentManager().findFragmentByTag("timePicker"));
        controller.pause();
    }

    private static ScheduleActivity open() {
        return Robolectric.buildActivity(ScheduleActivity.class).setup().get();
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

    private static int cards(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The schedules the camera holds. */
    private JsonArray saved() {
        return camera.config().getAsJsonArray("sched");
    }

    private static JsonArray schedules(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    /** A privacy-mode schedule, on. */
    private static JsonObject schedule(int start, int stop, int days) {
        JsonObject item = new JsonObject();
        item.addProperty("sched_enable", 1);
        item.addProperty("sched_func", 1);
        item.addProperty("sched_action", 1);
        item.addProperty("sched_starttime", start);
        item.addProperty("sched_stoptime", stop);
        item.addProperty("sched_days", days);
        item.addProperty("sched_repeat", 1);
        return item;
    }
}
