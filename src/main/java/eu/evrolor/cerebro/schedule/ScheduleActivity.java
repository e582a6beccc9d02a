/*
 * Shows a camera's schedule entries in a list and lets the user add, edit, enable or disable and
 * delete them through a custom dialog with time pickers, sending the whole list back through
 * CameraSettingClient after each change. Loaded entries go into allItems; those whose function
 * code is not 4 also go into items, the list the RecyclerView shows, and itemIndexes records for
 * each shown row the value used to find its allItems entry. Before a save or an enable,
 * findConflict compares the candidate's weekdays and minute range with the other enabled entries
 * and blocks the change with a dialog if they overlap. The edit dialog's view and the chosen start
 * and stop times live in static fields so the static TimePickerFragment can read and update them.
 * showScheduleDialog resets those times to zero or fills them from the edited row before any
 * picker opens.
 */
package eu.evrolor.cerebro.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.NamedValue;
import eu.evrolor.cerebro.setting.SettingCategory;
import eu.evrolor.cerebro.setting.ScheduleAction;
import eu.evrolor.cerebro.setting.ScheduleRepeat;
import eu.evrolor.cerebro.setting.Weekday;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.mainthread.MainThreadProvider;
import com.squareup.otto.Subscribe;

public class ScheduleActivity extends AppCompatActivity {
    /**
     * Static so TimePickerFragment, a static nested class, can reach the open dialog's views in
     * onTimeSet; set by showScheduleDialog and cleared in onDestroy.
     */
    private static View dialogView = null;
    /**
     * Position in items of the row being edited, not an allItems index; -1 until a row is edited;
     * findConflict and saveSchedule translate it through itemIndexes.
     */
    int editIndex = -1;
    boolean menuVisible = false;
    boolean busy = false;
    /**
     * Resource ids of the seven day buttons, filled Sunday to Saturday in onCreate; index i must
     * line up with Weekday.values()[i], because toDayFlags and toDayMask pair the two by index.
     */
    List<Integer> dayButtonIds = new ArrayList<>();
    ScheduleAdapter adapter;
    /**
     * Rows shown in the RecyclerView; allItems holds every loaded entry and is what gets sent;
     * itemIndexes maps a row of items to its allItems index.
     */
    List<ScheduleItem> items;
    List<ScheduleItem> allItems;
    List<Integer> itemIndexes;
    @InjectView(R.id.rv)
    RecyclerView rv;
    CameraSettingClient scheduleManager;
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Start and stop time of the dialog being edited, shared with TimePickerFragment, which seeds
     * its picker from them and writes the chosen values back; ConfirmClickListener reads them when
     * saving.
     */
    private static int startHour = 0;
    private static int startMinute = 0;
    private static  int stopHour = 0;
    private static  int stopMinute = 0;
    /**
     * One listener reused for every request; setMode is called on it before each enqueue.
     */
    ScheduleCallback callback = new ScheduleCallback();
    private Spinner funcSpinner;
    ScheduleMode mode;
    /**
     * Handed to the ItemTouchHelper attached in setupRecyclerView, so row gestures on rv reach
     * SwipeCallback.
     */
    ItemTouchHelper.Callback itemTouchCallback = new SwipeCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    private ScheduleItem editingItem;
    private String userId;
    boolean loading = false;
    /**
     * Together these decide whether findConflict ignores FIX_CAPTURE entries: they are skipped
     * only when fixCaptureEnabled is true and overrideFixCapture is false.
     */
    boolean fixCaptureEnabled = false;
    boolean overrideFixCapture = false;

    /**
     * Each command callback receives this activity; refresh is called only after all three are
     * dispatched.
     */
    private void bindManagerCallbacks() {
        scheduleManager.dispatchCommand(new RlampSettingCallback(ScheduleActivity.this));
        scheduleManager.dispatchCommand(new FlagSettingCallback(ScheduleActivity.this));
        scheduleManager.dispatchCommand(new ScheduleFetchCallback(ScheduleActivity.this));
        scheduleManager.refresh();
    }

    private void setActionBarTitle() {
        getSupportActionBar().setTitle(R.string.schedule_title);
    }

    /**
     * Builds the adapter on the calling thread but attaches it through runOnUiThread, so callers
     * may be off the UI thread; a new adapter over items is created on every call.
     */
    final void refreshAdapter() {
        adapter = new ScheduleAdapter(activity, items);
        runOnUiThread(new AdapterAttachRunnable(this));
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        // Attaching the helper to rv is what makes row swipes reach itemTouchCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rv);
    }

    private void registerListeners() {
        scheduleManager.setStateListener(new SearchCallback(this));
        scheduleManager.setIdleListener(new LoadingCallback(this));
    }

    /**
     * Flips enabled on the allItems entry behind the row, keeps a copy of the row taken before the
     * flip in editingItem, then sends the full list (buildScheduleJson(-1) drops nothing) in
     * UPDATE mode, followed by a schedule load command and refresh.
     */
    private void toggleEnabled(int position) {
        try {
            // A clone failure only prints the stack trace; editingItem keeps whatever it held
            // before.
            editingItem = items.get(position).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        allItems.get(itemIndexes.get(position)).enabled = !allItems.get(itemIndexes.get(position)).enabled;
        editIndex = position;
        // setMode also sets this activity's mode field.
        callback.setMode(ScheduleMode.UPDATE);
        scheduleManager.enqueueRequest(buildScheduleJson(-1), callback);
        sendScheduleUpdate();
        scheduleManager.refresh();
    }

    /**
     * Does nothing once the activity is finishing or if no progress dialog exists; the dismissal
     * is posted to the UI thread so this can be called from any thread.
     */
    final void hideProgress() {
        if (activity.isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    @Subscribe
    public void onClickEditEvent(ItemClickEvent event) {
        showScheduleDialog(ScheduleMode.UPDATE, event.position);
    }

    /**
     * Before enabling or disabling a row, checks its days and times against the other enabled
     * entries; mode and editIndex are switched to UPDATE and this row only for the check, so
     * findConflict skips the row itself, and are restored on both branches.
     */
    @Subscribe
    public void onClickEnabledBtnEvent(ItemEnabledEvent event) {
        ScheduleMode orgMode = mode;
        int orgIndex = editIndex;
        mode = ScheduleMode.UPDATE;
        editIndex = event.position;

        ScheduleItem item = items.get(editIndex);
        // These locals shadow the static picker fields, so the times of an open dialog stay
        // untouched; times are minutes since midnight, e.g. 605 gives hour 10 and minute 5.
        int startHour = item.startTime / 60;
        int startMin = item.startTime % 60;
        int stopHour = item.stopTime / 60;
        int stopMin = item.stopTime % 60;
        int[] weekDays = toDayFlags(item.days);
        int found = findConflict(weekDays, startHour, startMin, stopHour, stopMin);
        if (found > -1) {
            // found is an allItems index, so the message describes the other, conflicting entry.
            item = allItems.get(found);
            String conflictFunc;
            String conflictStartTime = formatTime(item.startTime);
            String conflictStopTime = formatTime(item.stopTime);
            switch (item.function) {
                case RECORDING:
                    conflictFunc = getString(R.string.setting_recording_title);
                    break;
                case RING_LAMP:
                    conflictFunc = getString(R.string.setting_misc_ring_lamp_mode);
                    break;
                case ALERT:
                    conflictFunc = getString(R.string.setting_alert_title);
                    break;
                case FIX_CAPTURE:
                    conflictFunc = getString(R.string.schedule_dialog_diff_business_fixtime_title);
                    break;
                default:
                    conflictFunc = getString(R.string.setting_privacy_mode_title);
                    break;
            }
            String conflictDays = describeDays(item.days);
            // Layout is function, days, then the range, e.g. "<function>\nMon/Tue\n08:00 <on> ~
            // 17:30 <off>" with the bracketed parts taken from string resources.
            String conflictMsg = conflictFunc + "\n" + conflictDays + "\n" + conflictStartTime + " " + getString(R.string.common_option_on) + " ~ " + conflictStopTime + " " + getString(R.string.common_option_off);
            UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_conflict), conflictMsg, false);
            mode = orgMode;
            editIndex = orgIndex;
            // Rebinds the rows from data that was left unchanged, since nothing is sent on a
            // conflict.
            adapter.notifyDataSetChanged();
        } else {
            // Restored before toggleEnabled, which sets editIndex and mode again itself.
            mode = orgMode;
            editIndex = orgIndex;
            toggleEnabled(event.position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.inject(this);
        activity = this;
        userId = CameraStore.getInstance().getCurrentCamera().getId();
        scheduleManager = new CameraSettingClient(getApplicationContext(), userId);
        items = new ArrayList<ScheduleItem>();
        allItems = new ArrayList<ScheduleItem>();
        itemIndexes = new ArrayList<Integer>();

        dayButtonIds.add(R.id.scheduleDaysSunBtn);
        dayButtonIds.add(R.id.scheduleDaysMonBtn);
        dayButtonIds.add(R.id.scheduleDaysTueBtn);
        dayButtonIds.add(R.id.scheduleDaysWedBtn);
        dayButtonIds.add(R.id.scheduleDaysThuBtn);
        dayButtonIds.add(R.id.scheduleDaysFriBtn);
        dayButtonIds.add(R.id.scheduleDaysSatBtn);

        registerListeners();
        setActionBarTitle();
        setupRecyclerView();
        bindManagerCallbacks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.schedule_actionbar, menu);
        // Every action bar item follows menuVisible, so the menu stays hidden while it is false.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(menuVisible);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dayButtonIds.clear();
        // The static view was inflated with this activity as its context; clearing it keeps the
        // destroyed activity from staying reachable through it.
        dialogView = null;
    }

    @Subscribe
    public void onLongPressCardEvent(ItemLongClickEvent event) {
        confirmDelete(event.position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            // The limit counts visible rows in items, not allItems: adding is offered while fewer
            // than six are shown.
            if (items.size() < 6) {
                showScheduleDialog(ScheduleMode.ADD, -1);
            } else {
                UiHelper.showError(activity, R.string.schedule_reach_max_msg, false);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume, so the @Subscribe methods only receive events while
        // the activity is resumed.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Subscribe
    public void onShowErrorDialogEvent(NamedValue event) {
        // Only errors tagged with the current camera's id are shown; event.number is passed on as
        // the message to display.
        if (userId.equals(event.text)) {
            UiHelper.showError(activity, event.number, true);
        }
    }

    /**
     * Must be called with the start or stop time view; any other view throws. The fragment writes
     * the chosen time back into that view.
     */
    public void showTimePickerDialog(View view) {
        if (view.getId() != R.id.scheduleDialogStartTimeTxt && view.getId() != R.id.scheduleDialogStopTimeTxt) {
            throw new IllegalArgumentException("Invalid id: " + view.getId());
        }
        TextView target = (TextView) view;
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.setTarget(target);
        timePickerFragment.show(getFragmentManager(), "timePicker");
    }

    public void sendScheduleUpdate() {
        scheduleManager.dispatchCommand(new ScheduleLoadCallback(ScheduleActivity.this));
    }

    /**
     * Turns a day bitmask into seven 0/1 flags indexed like Weekday.values(); a day counts when
     * any of its mask bits is set in days.
     */
    private int[] toDayFlags(int days) {
        int[] result = new int[7];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((days & Weekday.values()[i].mask) != 0 ? 1 : 0);
        }
        return result;
    }

    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        /**
         * Not kept in the saved instance state, so it is null when the fragment is restored after
         * the activity is recreated.
         */
        TextView setTarget;

        public TimePickerFragment setTarget(TextView target) {
            this.setTarget = target;
            return this;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (setTarget == null) {
                // restored with the recreated activity: the schedule dialog whose time it set is gone
                setShowsDialog(false);
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle saveInstanceState) {
            TimePickerDialog dialog;
            if (setTarget.getId() == R.id.scheduleDialogStartTimeTxt) {
                // A 24-hour picker seeded from the static time of the field being edited: start
                // fields for the start view, stop fields for the other.
                dialog = new TimePickerDialog(getActivity(), this, startHour, startMinute, true);
            } else {
                dialog = new TimePickerDialog(getActivity(), this, stopHour, stopMinute, true);
            }
            if (setTarget.getId() == R.id.scheduleDialogStartTimeTxt) {
                dialog.setTitle(getString(R.string.schedule_dialog_start_time));
            } else {
                dialog.setTitle(getString(R.string.schedule_dialog_end_time));
            }

            return dialog;
        }

        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            if (!timePicker.isShown()) {
                // ignore callbacks from a picker that is not shown
                return;
            }

            // Locale.ENGLISH keeps the digits ASCII; values are zero-padded, e.g. 7 and 5 become
            // "07:05".
            String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
            setTarget.setText(time);
            if (setTarget.getId() == R.id.scheduleDialogStartTimeTxt) {
                Logger.logDebug("R.id.scheduleDialogStartTimeTxt");
                startHour = hour;
                startMinute = minute;
            } else {
                Logger.logDebug("R.id.scheduleDialogStopTimeTxt");
                stopHour = hour;
                stopMinute = minute;
            }

            // Reads the static dialogView, so it always refers to the dialog most recently built
            // by showScheduleDialog.
            TextView nextDayInfoTxt = (TextView) dialogView.findViewById(R.id.scheduleNextDayInfo);
            int startTotalMin = startHour * 60 + startMinute;
            int stopTotalMin = stopHour * 60 + stopMinute;
            // Start at or after stop means the range ends the next day, e.g. 23:30 (1410) to 06:00
            // (360) shows the note; equal times show it too.
            if (startTotalMin >= stopTotalMin) {
                nextDayInfoTxt.setVisibility(View.VISIBLE);
            } else {
                nextDayInfoTxt.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Splits minutes since midnight into HH:MM, e.g. 605 gives 10 and 5, so "10:05".
     */
    private String formatTime(int time) {
        int hour = time / 60;
        int min = time % 60;
        String result = String.format(Locale.ENGLISH, "%02d:%02d", hour, min);
        return result;
    }

    /**
     * Names every day whose whole mask is contained in days, in Weekday.values() order, joined by
     * "/"; an empty mask logs a warning and returns an empty string, and a Weekday constant not
     * listed in the switch throws.
     */
    private String describeDays(int days) {
        StringBuilder daysDescription = new StringBuilder();
        List<String> daysList = new ArrayList<>();
        Weekday[] dayList = Weekday.values();
        for (Weekday day : dayList) {
            if ((day.mask & days) == day.mask) {
                switch (day) {
                    case MON:
                        daysList.add(activity.getString(R.string.date_monday));
                        break;
                    case TUE:
                        daysList.add(activity.getString(R.string.date_tuesday));
                        break;
                    case WED:
                        daysList.add(activity.getString(R.string.date_wednesday));
                        break;
                    case THU:
                        daysList.add(activity.getString(R.string.date_thursday));
                        break;
                    case FRI:
                        daysList.add(activity.getString(R.string.date_friday));
                        break;
                    case SAT:
                        daysList.add(activity.getString(R.string.date_saturday));
                        break;
                    case SUN:
                        daysList.add(activity.getString(R.string.date_sunday));
                        break;
                    default:
                        throw new IllegalArgumentException("Invalid day: " + day);
                }
            }
        }
        if (daysList.size() > 0) {
            for (int i = 0; i < daysList.size(); i++) {
                if (i == 0) {
                    daysDescription.append(daysList.get(i));
                } else {
                    daysDescription.append("/" + daysList.get(i));
                }
            }
        } else {
            Logger.logWarn("Invalid days");
        }
        return daysDescription.toString();
    }

    /**
     * Serialises allItems in list order, skipping the entry at originalPosition; -1, the value
     * passed in this class, keeps every entry, including those hidden from the list. An entry
     * whose put throws JSONException is logged and left out of the array.
     */
    final JSONArray buildScheduleJson(int originalPosition) {
        JSONArray arr = new JSONArray();
        for (int i = 0; i < allItems.size(); i++) {
            if (i != originalPosition) {
                try {
                    JSONObject obj = new JSONObject();
                    // Written as 1 or 0, matching the enabled == 1 test in loadSchedules.
                    obj.put("sched_enable", allItems.get(i).enabled ? 1 : 0);
                    obj.put("sched_func", allItems.get(i).function.code);
                    obj.put("sched_action", allItems.get(i).action.code);
                    obj.put("sched_starttime", allItems.get(i).startTime);
                    obj.put("sched_stoptime", allItems.get(i).stopTime);
                    obj.put("sched_days", allItems.get(i).days);
                    // Repeat is always written as ON, whatever the item holds.
                    obj.put("sched_repeat", ScheduleRepeat.ON.code);
                    arr.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.logDebug("arr: " + arr.toString());
        return arr;
    }

    /**
     * Like hideProgress, skipped when finishing and posted to the UI thread, so it can be called
     * from any thread.
     */
    final void showStatus(int msgId) {
        if (activity.isFinishing()) {
            return;
        }
        runOnUiThread(new ShowProgressRunnable(ScheduleActivity.this, msgId));
    }

    /**
     * Holds the dialog and its view so a successful save can dismiss it; on invalid days or a
     * conflict the dialog stays open for correction.
     */
    class ConfirmClickListener implements View.OnClickListener {

        private final Dialog dialog;

        private final View dialogView;

        public ConfirmClickListener(Dialog dialog, View dialogView) {
            this.dialog = dialog;
            this.dialogView = dialogView;
        }

        @Override
        public void onClick(View view) {
            // Selection comes from each day button's selected state, which showScheduleDialog
            // presets in UPDATE mode.
            int[] isSelected = readDaySelection(dialogView, dayButtonIds);
            int spinner = funcSpinner.getSelectedItemPosition();
            Logger.logDebug("spinner selected " + funcSpinner.getSelectedItemPosition());
            for (int i = 0; i < isSelected.length; i++) {
                Logger.logDebug("i: " + i + " isSelected: " + isSelected[i]);
            }
            Logger.logDebug("mStartTimeHr: " + startHour);
            Logger.logDebug("mStartTimeMin: " + startMinute);
            Logger.logDebug("mStopTimeHr: " + stopHour);
            Logger.logDebug("mStopTimeMin: " + stopMinute);

            boolean isValidDays = validateDays(isSelected);
            if (!isValidDays) {
                Logger.logWarn("Invalid week days data");
                Toast.makeText(activity, getResources()
                        .getString(R.string.schedule_dialog_date_warning), Toast.LENGTH_SHORT).show();
                return;
            }

            // Uses the static times, either filled from the edited row or chosen in the pickers;
            // in ADD mode they stay 00:00 for a field never picked.
            int found = findConflict(isSelected, startHour, startMinute, stopHour, stopMinute);
            if (found >= 0) {
                ScheduleItem item = allItems.get(found);
                String conflictFunc;
                String conflictStartTime = formatTime(item.startTime);
                String conflictStopTime = formatTime(item.stopTime);
                switch (item.function) {
                    case RECORDING:
                        conflictFunc = getString(R.string.setting_recording_title);
                        break;
                    case RING_LAMP:
                        conflictFunc = getString(R.string.setting_misc_ring_lamp_mode);
                        break;
                    case ALERT:
                        conflictFunc = getString(R.string.setting_alert_title);
                        break;
                    case FIX_CAPTURE:
                        conflictFunc = getString(R.string.schedule_dialog_diff_business_fixtime_title);
                        break;
                    default:
                        conflictFunc = getString(R.string.setting_privacy_mode_title);
                        break;
                }
                String conflictDays = describeDays(item.days);
                String conflictMsg = conflictFunc + "\n" + conflictDays + "\n" + conflictStartTime + " " + getString(R.string.common_option_on) + " ~ " + conflictStopTime + " " + getString(R.string.common_option_off);
                UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_conflict), conflictMsg, false);
            } else {
                // saveEnable true makes the action ON; the dialog is dismissed only after the save
                // request is queued.
                saveSchedule(mode, spinner, isSelected, true, startHour, startMinute, stopHour, stopMinute);
                this.dialog.dismiss();
            }
        }
    }

    /**
     * The row position refers to items; the same listener handles yes and no, and the neutral
     * button is left out by passing 0 and null.
     */
    protected void confirmDelete(int position) {
        if (isFinishing()) {
            return;
        }

        DeleteDialogListener listener = new DeleteDialogListener(ScheduleActivity.this, position);
        UiHelper.showDialog(activity,
                getResources().getString(R.string.schedule_dialog_deleting_title),
                getResources().getString(R.string.schedule_dialog_deleting_msg),
                R.string.common_yes, listener, 0, null, R.string.common_no, listener);
    }

    /**
     * Adds the mask of each day whose flag is exactly 1, e.g. flags set at 1 and 2 give
     * Weekday.values()[1].mask plus Weekday.values()[2].mask; exactly seven flags are required.
     */
    private int toDayMask(int[] isSelected) {
        if (isSelected.length != 7) {
            throw new IllegalArgumentException("Invalid length of week: " + isSelected.length);
        }

        int result = 0;
        for (int i = 0; i < isSelected.length; i++) {
            if (isSelected[i] == 1) {
                result += Weekday.values()[i].mask;
            }
        }
        return result;
    }

    public boolean validateDays(int[] isSelected) {
        // A zero mask means no day is selected, the only case rejected.
        int mask = toDayMask(isSelected);
        if (mask == 0) {
            Logger.logWarn("Week days must be set at least one");
            return false;
        } else {
            return true;
        }
    }

    protected int[] readDaySelection(View dialogView, List<Integer> dayButtonIds) {
        int[] isSelected = new int[dayButtonIds.size()];
        for (int i = 0; i < isSelected.length; i++) {
            View view = dialogView.findViewById(dayButtonIds.get(i));
            boolean selected = view.isSelected();
            isSelected[i] = selected ? 1 : 0;
        }
        return isSelected;
    }

    /**
     * Builds the entry and writes it into allItems: ADD inserts it at index 0, UPDATE replaces the
     * entry that itemIndexes maps editIndex to, and any other mode changes nothing but still
     * resends. The new entry is always enabled. The request sequence then matches toggleEnabled;
     * out-of-range hours or minutes throw from toMinutes.
     */
    protected void saveSchedule(ScheduleMode mode, int spinner, int[] isSelected, boolean saveEnable,
                                int startTimeHr, int startTimeMin, int stopTimeHr, int stopTimeMin) {
        SettingCategory schedFunc;
        ScheduleAction schedAct;
        int startTime;
        int stopTime;
        int weekDays;

        // Position 1 picks RING_LAMP; any other position, including -1 when nothing is selected,
        // picks PRIVACY.
        if (spinner != 1) {
            schedFunc = SettingCategory.PRIVACY;
        } else {
            schedFunc = SettingCategory.RING_LAMP;
        }

        schedAct = saveEnable ? ScheduleAction.ON : ScheduleAction.OFF;

        startTime = toMinutes(startTimeHr, startTimeMin);
        stopTime = toMinutes(stopTimeHr, stopTimeMin);
        weekDays = toDayMask(isSelected);
        Logger.logDebug("schedFunc: " + schedFunc);
        Logger.logDebug("schedAct: " + schedAct);
        Logger.logDebug("startTime: " + startTime);
        Logger.logDebug("stopTime: " + stopTime);
        Logger.logDebug("weekDays: " + weekDays);

        if (mode == ScheduleMode.ADD) {
            ScheduleItem item = new ScheduleItem(true, schedFunc, schedAct, startTime, stopTime, weekDays, ScheduleRepeat.ON);
            // Index 0 puts the new entry first in the array sent to the camera.
            allItems.add(0, item);
            callback.setMode(ScheduleMode.ADD);
        } else if (mode == ScheduleMode.UPDATE) {
            ScheduleItem item = new ScheduleItem(true, schedFunc, schedAct, startTime, stopTime, weekDays, ScheduleRepeat.ON);
            allItems.set(itemIndexes.get(editIndex), item);
            callback.setMode(ScheduleMode.UPDATE);
        }
        UiHelper.applyAutoRotation(activity);
        scheduleManager.enqueueRequest(buildScheduleJson(-1), callback);
        sendScheduleUpdate();
        scheduleManager.refresh();
    }

    /**
     * Validates the range before converting, e.g. 23 and 59 give 1439, the largest value; 24 or 60
     * throw.
     */
    private int toMinutes(int hour, int min) {
        if (hour < 0 || hour > 23) {
            throw new IllegalArgumentException("Invalid hour: " + hour);
        }
        if (min < 0 || min > 59) {
            throw new IllegalArgumentException("Invalid min: " + min);
        }
        return hour * 60 + min;
    }

    /**
     * Appends to allItems, items and itemIndexes without clearing them. optInt returns -1 for a
     * missing or non-numeric field, and such an entry is skipped entirely.
     */
    protected void loadSchedules(JSONArray schedData) {
        for (int i = 0; i < schedData.length(); i++) {
            JSONObject obj = schedData.optJSONObject(i);
            if (obj == null) {
                continue;
            }

            int enabled = obj.optInt("sched_enable", -1);
            int func = obj.optInt("sched_func", -1);
            int action = obj.optInt("sched_action", -1);
            int startTime = obj.optInt("sched_starttime", -1);
            int stopTime = obj.optInt("sched_stoptime", -1);
            int days = obj.optInt("sched_days", -1);

            // A genuine -1 value in any field is treated the same as a missing one.
            if (enabled == -1 || func == -1 || action == -1 || startTime == -1 || stopTime == -1 || days == -1) {
                Logger.logWarn("Invalid schedule item");
                continue;
            }
            Logger.logDebug("enabled: " + enabled
                    + " func: " + func
                    + " action: " + action
                    + " startTime: " + startTime
                    + " stopTime: " + stopTime
                    + " days: " + days);

            allItems.add(new ScheduleItem(enabled == 1,
                    SettingCategory.fromCode(func),
                    action == 1 ? ScheduleAction.ON : ScheduleAction.OFF,
                    startTime, stopTime, days, ScheduleRepeat.ON));

            // Entries with function code 4 go only into allItems, so they are not shown but are
            // still sent back by buildScheduleJson and checked by findConflict.
            if (func != 4) {
                items.add(new ScheduleItem(enabled == 1,
                        SettingCategory.fromCode(func),
                        action == 1 ? ScheduleAction.ON : ScheduleAction.OFF,
                        startTime, stopTime, days, ScheduleRepeat.ON));
                // Records the position i in schedData, which is later used as the allItems index
                // of this row.
                itemIndexes.add(i);
            }
        }
    }

    /**
     * Builds and shows the add or edit dialog. The static times are zeroed first so an ADD never
     * inherits the previous dialog's values; in UPDATE mode they, the day buttons and the next-day
     * note are filled from the row, and editIndex is set to it.
     */
    private void showScheduleDialog(ScheduleMode mode, int position) {
        startHour = 0;
        startMinute = 0;
        stopHour = 0;
        stopMinute = 0;
        this.mode = mode;
        // The array has one entry, so the test below takes the else branch: the spinner group is
        // hidden and the fixed title is shown.
        final String[] privacyMode = new String[]{getString(R.string.setting_privacy_mode_title)};

        dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_schedule_dialog, null);
        LinearLayout spinnerGP = (LinearLayout) dialogView.findViewById(R.id.scheduleFuncSpinnerGP);
        LinearLayout txtDialogTitleGP = (LinearLayout) dialogView.findViewById(R.id.txtDialogTitleGP);
        if (privacyMode.length > 1) {
            spinnerGP.setVisibility(View.VISIBLE);
            txtDialogTitleGP.setVisibility(View.GONE);
        } else {
            spinnerGP.setVisibility(View.GONE);
            txtDialogTitleGP.setVisibility(View.VISIBLE);
        }

        final Spinner spinner = (Spinner) dialogView.findViewById(R.id.scheduleFuncSpinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.evrolor_spinner_txt_style, privacyMode);
        spinner.setAdapter(spinnerAdapter);
        funcSpinner = spinner;

        int i;
        for (final int dayBtnId : dayButtonIds) {
            Button button = (Button) dialogView.findViewById(dayBtnId);
            button.setOnClickListener(new DayToggleListener(ScheduleActivity.this));
        }

        TextView func = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
        func.setText(R.string.setting_privacy_mode_title);

        final TextView startTimeTxt = (TextView) dialogView.findViewById(R.id.scheduleDialogStartTimeTxt);
        final TextView stopTimeTxt = (TextView) dialogView.findViewById(R.id.scheduleDialogStopTimeTxt);

        if (mode == ScheduleMode.UPDATE) {
            // Positions greater than the list size are pulled back to the last index, negative
            // ones to 0.
            if (position > items.size()) {
                position = items.size() - 1;
            } else if (position < 0) {
                position = 0;
            }
            try {
                int[] days = toDayFlags(items.get(position).days);
                editingItem = items.get(position).clone();
                // RING_LAMP selects position 1 and anything else position 0, the inverse of the
                // mapping in saveSchedule.
                switch (items.get(position).function) {
                    case PRIVACY:
                        spinner.setSelection(0);
                        break;
                    case RING_LAMP:
                        spinner.setSelection(1);
                        break;
                    default:
                        spinner.setSelection(0);
                }

                // Filling the statics makes the pickers open at the row's times and lets an
                // unchanged confirm save them as they were.
                startHour = items.get(position).startTime / 60;
                startMinute = items.get(position).startTime % 60;
                stopHour = items.get(position).stopTime / 60;
                stopMinute = items.get(position).stopTime % 60;
                startTimeTxt.setText(formatTime(items.get(position).startTime));
                stopTimeTxt.setText(formatTime(items.get(position).stopTime));

                for (i = 0; i < days.length; i++) {
                    if (days[i] == 1) {
                        dialogView.findViewById(dayButtonIds.get(i)).setSelected(true);
                    }
                }
                TextView nextDayInfoTxt = (TextView) dialogView.findViewById(R.id.scheduleNextDayInfo);
                int startTotalMin = startHour * 60 + startMinute;
                int stopTotalMin = stopHour * 60 + stopMinute;
                if (startTotalMin >= stopTotalMin) {
                    nextDayInfoTxt.setVisibility(View.VISIBLE);
                } else {
                    nextDayInfoTxt.setVisibility(View.INVISIBLE);
                }
                // Set only when the clone succeeds; findConflict and saveSchedule read it
                // afterwards.
                editIndex = position;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            // A new entry starts at 00:00 to 00:00 with the note hidden, although equal times
            // would show it once a time is picked.
            TextView nextDayInfoTxt = (TextView) dialogView.findViewById(R.id.scheduleNextDayInfo);
            nextDayInfoTxt.setVisibility(View.INVISIBLE);
        }

        final Dialog dialog = new Dialog(activity, R.style.ScheduleAddingDialog);
        TextView title = (TextView) dialogView.findViewById(R.id.scheduleDialogTitle);
        if (mode == ScheduleMode.ADD) {
            title.setText(getResources().getString(R.string.schedule_dialog_adding_title));
        } else {
            if (mode == ScheduleMode.UPDATE) {
                title.setText(getResources().getString(R.string.schedule_dialog_editing_title));
            }
        }
        Button confirmButton = (Button) dialogView.findViewById(R.id.scheduleConfirmBtn);
        // The listener gets this dialog so it can dismiss it after a successful save.
        confirmButton.setOnClickListener(new ConfirmClickListener(dialog, dialogView));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Returns the allItems index of the first enabled entry whose range overlaps the candidate on
     * a shared weekday, or -1. Both ranges are in minutes since midnight, with a stop at or before
     * the start moved 1440 later so overnight ranges stay increasing.
     */
    private int findConflict(int[] weekDays, int startHour, int startMin, int stopHour, int stopMin) {
        if (allItems.size() == 0) {
            return -1;
        }

        int today = 0;

        int applyStart = toMinutes(startHour, startMin);
        int applyStop = toMinutes(stopHour, stopMin);
        // Equal start and stop becomes a full 24-hour range, e.g. 08:00 to 08:00 gives 480 to
        // 1920.
        if (applyStop <= applyStart) {
            applyStop = applyStop + 1440;
        }

        // Only selected days get a range; the rest stay 0 to 0 and are never compared, since the
        // check below skips them.
        int[][] applyRanges = new int[weekDays.length][2];
        for (today = 0; today < weekDays.length; today++) {
            if (weekDays[today] != 0) {
                applyRanges[today][0] = applyStart;
                applyRanges[today][1] = applyStop;
            }
        }

        int days;
        for (int i = 0; i < allItems.size(); i++) {
            // In UPDATE mode the edited entry is skipped; editIndex must then be a valid row of
            // items.
            if (mode == ScheduleMode.UPDATE) {
                if (i == itemIndexes.get(editIndex)) {
                    Logger.logDebug("Edit mode, skip: " + editIndex);
                    continue;
                }
            }

            ScheduleItem item = allItems.get(i);
            // just check activated schedule
            if (!item.enabled) {
                continue;
            }

            // skip check fix capture
            if (item.function == SettingCategory.FIX_CAPTURE && fixCaptureEnabled && !overrideFixCapture) {
                continue;
            }

            days = item.days;
            int[] daysFlags = toDayFlags(days);

            int[][] existingRanges = new int[daysFlags.length][2];
            for (today = 0; today < daysFlags.length; today++) {
                if (daysFlags[today] == 0) {
                    existingRanges[today][0] = 0;
                    existingRanges[today][1] = 0;
                } else {
                    existingRanges[today][0] = item.startTime;
                    // An existing stop at or before its start moves past midnight the same way,
                    // e.g. 23:00 to 01:00 gives 1380 to 1500.
                    existingRanges[today][1] = item.stopTime > item.startTime ? item.stopTime : item.stopTime + 1440;
                }
            }

            // check for conflicts now
            for (today = 0; today < weekDays.length; today++) {
                // Example: 22:00 to 02:00 (1320 to 1560) against 23:00 to 01:00 (1380 to 1500)
                // meets the third test, while 08:00 to 09:00 against 09:00 to 10:00 meets none, so
                // ranges that only touch do not conflict. Days are compared only with the same
                // day, so time past midnight is not checked against the next day's entries.
                if (weekDays[today] != 0) {
                    // check time
                    if ((applyRanges[today][0] >= existingRanges[today][0] && applyRanges[today][0] < existingRanges[today][1]) // start conflict
                            || (applyRanges[today][1] > existingRanges[today][0] && applyRanges[today][1] <= existingRanges[today][1]) // end conflict
                            || (applyRanges[today][0] < existingRanges[today][0] && applyRanges[today][1] >= existingRanges[today][1])) { // override

                        // conflict found
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Shared result listener for schedule writes; its mode tracks the operation that was sent.
     */
    class ScheduleCallback extends CameraSettingClient.ScheduleEventListener {
        final ScheduleActivity outer = ScheduleActivity.this;
        private ScheduleMode mode = ScheduleMode.ADD;

        private ScheduleCallback() {
        }

        public void setMode(ScheduleMode mode) {
            this.mode = mode;
            // Keeps the activity's mode in step, the field findConflict reads.
            ScheduleActivity.this.mode = mode;
        }

        @Override
        public void onSuccess() {
            Logger.logDebug("   ");
            // Result handling is posted to the UI thread through the activity.
            activity.runOnUiThread(new ClearSelectionRunnable(this));
        }

        @Override
        public void onFailure(int status) {
            Logger.logWarn("status: " + status);
            UiHelper.showInfo(activity, "");
            // After the info message, the reset task is posted to the UI thread.
            activity.runOnUiThread(new ScheduleResetTask(this));
        }
    }

    /**
     * Operation that a dialog or a request is made for.
     */
    enum ScheduleMode {
        ADD, UPDATE, DELETE
    }
}
