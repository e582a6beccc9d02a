/*
 * Drives a settings screen for timed interval capture. A switch turns the feature on, a seek bar
 * picks a capture interval between a plan-dependent minimum and 60 seconds, and a list shows the
 * FIX_CAPTURE entries taken from a larger shared schedule list. Changes are sent as JsonHolder or
 * IntPairHolder events on the MainThreadProvider bus, and the @Subscribe reply handlers reload the
 * lists or refresh the widgets. To add or edit a schedule, showScheduleDialog opens a dialog,
 * TimePickerFragment writes the shared static time fields, and ScheduleConfirmListener validates
 * the input before saveSchedule posts the whole list. The mode and editIndex fields connect the
 * dialog, the conflict searches and saveSchedule, so they must be set before those run.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.TextStyler;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.schedule.ItemClickEvent;
import eu.evrolor.cerebro.schedule.ItemEnabledEvent;
import eu.evrolor.cerebro.schedule.ItemLongClickEvent;
import eu.evrolor.cerebro.schedule.ScheduleAdapter;
import eu.evrolor.cerebro.schedule.ScheduleItem;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.SettingCategory;
import eu.evrolor.cerebro.setting.ScheduleAction;
import eu.evrolor.cerebro.setting.ScheduleRepeat;
import eu.evrolor.cerebro.setting.Weekday;
import eu.evrolor.cerebro.setting.recording.RecordingOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntervalShotSubMenuFrag extends Fragment {
    /**
     * Argument keys for the Bundle built in newInstance and read back in onCreateView; each is
     * prefixed with the class's simple name.
     */
    private static final String ENABLE_STATE_KEY = IntervalShotSubMenuFrag.class.getSimpleName()
            + "_enable_state";
    private static final String CURRENT_SECOND_KEY = IntervalShotSubMenuFrag.class.getSimpleName()
            + "_current_second";
    private static final String SCHEDULE_LIST_KEY = IntervalShotSubMenuFrag.class.getSimpleName()
            + "_schedule_list";
    private static final String CLOUD_PLAN_KEY = IntervalShotSubMenuFrag.class.getSimpleName() + "_cloudPlan";

    /**
     * Single instance reused by every newInstance call; onDestroyView clears it, so the next
     * newInstance after a destroyed view builds a new fragment.
     */
    private static IntervalShotSubMenuFrag instance = null;

    RecyclerView recyclerView;

    /**
     * The dialog's chosen start and stop times are static so the static TimePickerFragment can
     * write them and ScheduleConfirmListener can read them; showScheduleDialog resets all four to
     * 0 each time it opens, so a new schedule starts at 00:00 to 00:00.
     */
    private static int startHour;
    private static int startMinute;
    private static int stopHour;
    private static int stopMinute;

    /**
     * View of the most recently opened schedule dialog, kept static so
     * TimePickerFragment.onTimeSet can update its next-day label; onDestroyView sets it back to
     * null.
     */
    private static View dialogView = null;

    private TextView secondValueText;
    private TextView secondTitleText;
    private TextView minText;
    private TextView maxText;
    private Switch enableSwitch;
    private SeekBar seekBar;
    /**
     * Lowest selectable interval in seconds: 3 for the 30, 90 and 365 day plans, otherwise 5. The
     * seek bar's progress is offset by this value.
     */
    int minSeconds = 5;
    /**
     * 720 minutes is 12 hours. It caps both the length of one fix-capture schedule (isValidPeriod)
     * and the summed fix-capture time on one weekday (findFixCaptureConflict).
     */
    private final int defaultPeriodMinutes = 720;
    private boolean enabled = false;
    private int currentSecond = 0;

    /**
     * Day buttons in Sunday-to-Saturday order. Position i in this list is paired with
     * Weekday.values()[i] by toDayFlags and daysMask, so the two orders must agree.
     */
    List<Integer> dayButtonIds = new ArrayList<>();

    FragmentActivity activity;

    private int maxPeriodMinutes = defaultPeriodMinutes;

    private Handler handler;

    ScheduleAdapter scheduleAdapter;

    /**
     * fixCaptureSchedules holds the same ScheduleItem objects as schedules, filtered to the
     * FIX_CAPTURE function. It is the list the adapter shows. schedules holds every function's
     * entries in the order they were loaded, and it is what gets serialized.
     */
    private List<ScheduleItem> fixCaptureSchedules;
    private List<ScheduleItem> schedules;

    /**
     * mode and editIndex describe the dialog currently being edited. In UPDATE mode, editIndex is
     * a position in fixCaptureSchedules, which scheduleIndexes maps into schedules. finishChange
     * resets editIndex to -1.
     */
    private ScheduleMode mode;
    int editIndex;

    /**
     * Entry k is the loop index at which fixCaptureSchedules.get(k) was read in loadSchedules. It
     * is used to reach the same item inside schedules when saving, toggling or skipping it during
     * a conflict search.
     */
    List<Integer> scheduleIndexes = new ArrayList<>();

    private String cloudPlan = PlanType._0Day.code;

    public IntervalShotSubMenuFrag() {
    }

    /**
     * Stores the settings in the reused instance's arguments. A null schedule array is stored as
     * an empty string, and any parse failure is swallowed in onCreateView, leaving both lists
     * empty.
     */
    public static IntervalShotSubMenuFrag newInstance(boolean enable, int currentSecond,
                                                      JSONArray schedArray, String cloudPlan) {
        if (instance == null) {
            instance = new IntervalShotSubMenuFrag();
        }
        Bundle args = new Bundle();
        args.putBoolean(ENABLE_STATE_KEY, enable);
        args.putInt(CURRENT_SECOND_KEY, currentSecond);

        if (schedArray == null) {
            args.putString(SCHEDULE_LIST_KEY, "");
        } else {
            args.putString(SCHEDULE_LIST_KEY, schedArray.toString());
        }

        args.putString(CLOUD_PLAN_KEY, cloudPlan);

        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Hooks the interval info control to IntervalDescDialogListener, which is given this
        // fragment.
        rootView.findViewById(R.id.intervalshotsubMenu_dataIntervalInfo).setOnClickListener(new IntervalDescDialogListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and reads the arguments. It then derives minSeconds from the plan, loads
        // the schedules and wires the list. The two lists are created before loadSchedules and
        // setupAdapter because the adapter keeps the fixCaptureSchedules list object, and later
        // reloads refill that same object.
        View rootView = inflater.inflate(R.layout.layout_intervalshot_sub_menu, container, false);
        ButterKnife.inject(this, rootView);
        this.enabled = getArguments().getBoolean(ENABLE_STATE_KEY);
        this.currentSecond = getArguments().getInt(CURRENT_SECOND_KEY);
        this.cloudPlan = getArguments().getString(CLOUD_PLAN_KEY);

        ImageView closeMenuButton = (ImageView) rootView.findViewById(R.id.imgIDCloseIntervalShotSubMenu);
        this.enableSwitch = (Switch) rootView.findViewById(R.id.swtIDIntervalShotSwitch);
        LinearLayout seekBarGroup = (LinearLayout) rootView.findViewById(R.id.llIDIntervalShotSeebarGP);
        this.secondValueText = (TextView) rootView.findViewById(R.id.txtIDIntervalShotCurSecValue);
        this.secondTitleText = (TextView) rootView.findViewById(R.id.txtIDIntervalShotSecTitle);
        this.seekBar = (SeekBar) rootView.findViewById(R.id.seekbarID_interval_shot);
        this.minText = (TextView) rootView.findViewById(R.id.txtIDMinMinsSec);
        this.maxText = (TextView) rootView.findViewById(R.id.txtIDMaxMinsSec);
        LinearLayout fixCapSchedGroup = (LinearLayout) rootView.findViewById(R.id.llFixCaptureScheduleGP);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);

        // Same plan-to-minimum rule as onGetCloudStatusReply; both must stay in step.
        PlanType planType = PlanType.fromValue(cloudPlan);
        if (planType == PlanType._30Days
                || planType == PlanType._90Days
                || planType == PlanType._365Days) {
            this.minSeconds = 3;
        } else {
            this.minSeconds = 5;
        }
        this.maxText.setText(60 + " " + getString(R.string.common_seconds));
        this.minText.setText(this.minSeconds + " " + getString(R.string.common_seconds));

        closeMenuButton.setOnClickListener(new FragmentClickListener(this));

        this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
        // refreshUi writes progress as currentSecond - minSeconds. With minSeconds 5 the range
        // 0..55 stands for 5..60 seconds; with minSeconds 3 the range 0..57 stands for 3..60.
        this.seekBar.setMax(60 - this.minSeconds);

        this.fixCaptureSchedules = new ArrayList<>();
        this.schedules = new ArrayList<>();
        String schedJsonStr = getArguments().getString(SCHEDULE_LIST_KEY);
        // Parse errors are ignored and leave the freshly created empty lists in place, so the
        // screen still opens.
        try {
            JSONArray jsonArray = new JSONArray(schedJsonStr);
            loadSchedules(jsonArray);
        } catch (JSONException e) {
        }

        setupRecyclerView();
        setupAdapter();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity captured here is used by the dialogs, toasts and formatDays, so those must
        // not run before onCreate.
        this.activity = getActivity();

        // Sunday is added first, matching index 0 of the 7-entry day arrays used throughout.
        this.dayButtonIds.add(R.id.scheduleDaysSunBtn);
        this.dayButtonIds.add(R.id.scheduleDaysMonBtn);
        this.dayButtonIds.add(R.id.scheduleDaysTueBtn);
        this.dayButtonIds.add(R.id.scheduleDaysWedBtn);
        this.dayButtonIds.add(R.id.scheduleDaysThuBtn);
        this.dayButtonIds.add(R.id.scheduleDaysFriBtn);
        this.dayButtonIds.add(R.id.scheduleDaysSatBtn);

        // Handler tied to the creating thread; onPause removes every pending callback and message
        // from it.
        this.handler = new Handler();
    }

    @Override
    public void onDestroyView() {
        // Drops the static view and instance references so they do not outlive this view.
        dialogView = null;

        ButterKnife.reset(this);
        instance = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so the @Subscribe handlers only receive replies while
        // the fragment is resumed.
        MainThreadProvider.getInstance().unregister(this);
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * When enabling, each enabled fix-capture schedule is checked in order against all other
     * functions' schedules plus the fix-capture schedules already visited. A conflicting one is
     * replaced in schedules by a disabled copy, and the list is posted with code 1. For example,
     * an alert on Monday 08:00 to 10:00 causes a fix-capture schedule on Monday 09:00 to 11:00 to
     * be disabled. The enable state and interval are posted in every case.
     */
    void publishChanges(boolean enabled) {
        if (enabled) {
            List<ScheduleItem> compareList = new ArrayList<>();
            compareList.addAll(this.schedules);
            // Starts the comparison set with every schedule that is not a fix-capture one.
            compareList.removeAll(this.fixCaptureSchedules);

            boolean changed = false;
            for (int i = 0; i < this.fixCaptureSchedules.size(); i++) {
                ScheduleItem item = this.fixCaptureSchedules.get(i);

                if (item.enabled) {
                    // Stored times are minutes since midnight. For example, 545 splits into hour 9
                    // and minute 5.
                    int startHour = item.startTime / 60;
                    int startMin = item.startTime % 60;
                    int stopHour = item.stopTime / 60;
                    int stopMin = item.stopTime % 60;
                    int[] days = toDayFlags(item.days);
                    int findIndex = findConflictIn(compareList, days, startHour, startMin, stopHour, stopMin);
                    if (findIndex >= 0) {
                        // The replacement is written only into schedules; fixCaptureSchedules
                        // keeps the original enabled object until the next loadSchedules.
                        this.schedules.set(this.scheduleIndexes.get(i),
                                new ScheduleItem(false, item.function, item.action,
                                        item.startTime, item.stopTime, item.days, ScheduleRepeat.ON));
                        changed = true;
                    }
                    // Added whether or not it conflicted, so later fix-capture schedules are also
                    // checked against this one.
                    compareList.add(item);
                }
            }

            if (changed) {
                MainThreadProvider.getInstance().post(new JsonHolder(1, toJsonArray(-1)));
            }
        }
        // Posts 1 or 0 for the enable state together with the current interval in seconds.
        MainThreadProvider.getInstance().post(new IntPairHolder(enabled ? 1 : 0, currentSecond));
    }

    /**
     * Builds a slash-separated list of localized day names in Weekday.values() order for each mask
     * that is fully contained in days. A days value with no matching mask yields an empty string
     * and a warning.
     */
    private String formatDays(int days) {
        StringBuilder sb = new StringBuilder();
        List<String> daysList = new ArrayList<>();
        for (Weekday day : Weekday.values()) {
            // A day counts only when all bits of its mask are set in days.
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
                    sb.append(daysList.get(i));
                } else {
                    sb.append("/" + daysList.get(i));
                }
            }
        } else {
            Logger.logWarn("Invalid days");
        }
        return sb.toString();
    }

    /**
     * Serializes schedules in list order with the same keys loadSchedules reads. The entry at
     * excludeIndex is skipped, and -1 keeps every entry. Repeat is always written as ON, and an
     * entry that fails to serialize is logged and left out.
     */
    JSONArray toJsonArray(int excludeIndex) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < schedules.size(); i++) {
            if (i == excludeIndex) continue;
            try {
                JSONObject itemObj = new JSONObject();
                itemObj.put("sched_enable", schedules.get(i).enabled ? 1 : 0);
                itemObj.put("sched_func", schedules.get(i).function.code);
                itemObj.put("sched_action", schedules.get(i).action.code);
                itemObj.put("sched_starttime", schedules.get(i).startTime);
                itemObj.put("sched_stoptime", schedules.get(i).stopTime);
                itemObj.put("sched_days", schedules.get(i).days);
                itemObj.put("sched_repeat", ScheduleRepeat.ON.code);
                jsonArray.put(itemObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;

    }

    /**
     * index is a position in schedules, not in fixCaptureSchedules. The flag is flipped in place
     * on the shared object, so the adapter sees it too, and the whole list is posted with code 1.
     */
    private void toggleSchedule(int index) {
        schedules.get(index).enabled = !schedules.get(index).enabled;
        editIndex = index;
        MainThreadProvider.getInstance().post(new JsonHolder(1, toJsonArray(-1)));
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws from the current fields on every start, so values changed while stopped appear.
        refreshUi();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * index is the adapter position from the long-press event. The same listener handles both the
     * yes and no buttons, and nothing is shown once the activity is finishing.
     */
    protected void confirmDelete(final int index) {
        if (activity.isFinishing()) return;
        ConfirmDeleteListener clickListener = new ConfirmDeleteListener(this, index);
        UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_deleting_title),
                getResources().getString(R.string.schedule_dialog_deleting_msg),
                R.string.common_yes, clickListener,
                0, null,
                R.string.common_no, clickListener);
    }

    /**
     * The adapter is built over the fixCaptureSchedules list object. Attaching it to the
     * RecyclerView is posted through runOnUiThread.
     */
    private void setupAdapter() {
        scheduleAdapter = new ScheduleAdapter(activity, fixCaptureSchedules);
        activity.runOnUiThread(new SetAdapterRunnable(this));
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        // Attaches itemTouchCallback, built below with 0 and LEFT|RIGHT, so row touch gestures
        // reach SwipeDragCallback.
        ItemTouchHelper it = new ItemTouchHelper(itemTouchCallback);
        it.attachToRecyclerView(recyclerView);
    }

    ItemTouchHelper.Callback itemTouchCallback = new SwipeDragCallback(this, 0,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

    @OnClick(R.id.imgToAddFixCapSchedule)
    public void onAddFixCapSchedule(ImageView addBtn) {
        // At most four fix-capture schedules; the fifth add attempt shows an error instead of the
        // dialog.
        if (this.fixCaptureSchedules.size() < 4) {
            showScheduleDialog(ScheduleMode.ADD, -1);
        } else {
            UiHelper.showError(activity, R.string.schedule_reach_max_msg, false);
        }
    }

    @Subscribe
    public void onSettingReply(BoolBoolIntTriple reply) {
        this.enabled = reply.visible;
        this.currentSecond = reply.count;
        refreshUi();
    }

    @Subscribe
    public void onGetCloudStatusReply(RecordingOptions reply) {
        PlanType planType = reply.quality;
        cloudPlan = planType.code;
        if (planType == PlanType._30Days
                || planType == PlanType._90Days
                || planType == PlanType._365Days) {
            this.minSeconds = 3;
        } else {
            this.minSeconds = 5;
        }

        this.minText.setText(this.minSeconds + " " + getString(R.string.common_seconds));
        this.seekBar.setMax(60 - this.minSeconds);

        if (this.currentSecond < this.minSeconds) {
            this.currentSecond = this.minSeconds;
            MainThreadProvider.getInstance().post(new IntPairHolder(this.enableSwitch.isChecked() ? 1 : 0, this.currentSecond));
        } else {
            refreshUi();
        }
    }

    @Subscribe
    public void onIntervalShotReply(IntBoolIntTriple reply) {
        // Only a level 0 reply updates the state; any other level just redraws with the existing
        // values.
        if (reply.level == 0) {
            this.enabled = reply.enabled;
            this.currentSecond = reply.count;
        }

        refreshUi();
    }

    @Subscribe
    public void onGetScheduleReply(IntArrayHolder reply) {
        loadSchedules(reply.array);

        ScheduleMode changeType;
        switch (reply.count) {
            case 0:
                changeType = ScheduleMode.ADD;
                break;
            case 2:
                changeType = ScheduleMode.DELETE;
                break;
            default:
                changeType = ScheduleMode.UPDATE;
                break;
        }

        finishChange(changeType);
    }

    @Subscribe
    public void onClickEditEvent(ItemClickEvent event) {
        // event.position indexes fixCaptureSchedules, which is what showScheduleDialog expects in
        // UPDATE mode.
        showScheduleDialog(ScheduleMode.UPDATE, event.position);
    }

    @Subscribe
    public void onClickEnabledBtnEvent(ItemEnabledEvent event) {
        ScheduleMode tmpMode = mode;
        int tmpEditIndex = editIndex;
        this.mode = ScheduleMode.UPDATE;
        editIndex = event.position;
        int startHour = fixCaptureSchedules.get(event.position).startTime / 60;
        int startMin = fixCaptureSchedules.get(event.position).startTime % 60;
        int stopHour = fixCaptureSchedules.get(event.position).stopTime / 60;
        int stopMin = fixCaptureSchedules.get(event.position).stopTime % 60;
        int[] days = toDayFlags(fixCaptureSchedules.get(event.position).days);

        // The check runs whether the switch is turning the item on or off.
        if (findFixCaptureConflict(days, startHour, startMin, stopHour, stopMin) > -1) {
            UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_diff_error_title),
                    getResources().getString(R.string.schedule_dialog_diff_sumup_period_12h), false);
            mode = tmpMode;
            editIndex = tmpEditIndex;
            // Redraws the list so the row's switch shows the unchanged stored state again.
            scheduleAdapter.notifyDataSetChanged();
            return;
        }

        int findIndex = findScheduleConflict(days, startHour, startMin, stopHour, stopMin);
        if (findIndex > -1) {
            ScheduleItem conflictItem = schedules.get(findIndex);
            String startDate = formatTime(conflictItem.startTime);
            String stopDate = formatTime(conflictItem.stopTime);
            String functionName;
            switch (conflictItem.function) {
                case FIX_CAPTURE:
                    functionName = getString(R.string.schedule_dialog_diff_business_fixtime_title);
                    break;

                case ALERT:
                    functionName = getString(R.string.setting_alert_title);
                    break;

                case RING_LAMP:
                    functionName = getString(R.string.setting_misc_ring_lamp_mode);
                    break;

                case RECORDING:
                    functionName = getString(R.string.setting_recording_title);
                    break;

                default:
                    functionName = getString(R.string.setting_privacy_mode_title);
                    break;

            }
            String message = functionName + "\n" + formatDays(conflictItem.days) +
                    "\n" + startDate + " " + getString(R.string.common_option_on)
                    + " ~ " + stopDate + " " + getString(R.string.common_option_off);
            UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_conflict),
                    message, false);

            mode = tmpMode;
            editIndex = tmpEditIndex;
            scheduleAdapter.notifyDataSetChanged();
            return;
        }


        mode = tmpMode;
        editIndex = tmpEditIndex;
        // Converts the list position into its index in schedules before toggling.
        toggleSchedule(scheduleIndexes.get(event.position));

    }

    @Subscribe
    public void onLongPressCardEvent(ItemLongClickEvent event) {
        confirmDelete(event.position);
    }

    /**
     * Redraws the list and, after an ADD, scrolls to the first row. Any other type is rejected,
     * and editIndex ends at -1 either way.
     */
    private void finishChange(ScheduleMode result) {
        scheduleAdapter.notifyDataSetChanged();
        switch (result) {
            case ADD:
                recyclerView.scrollToPosition(0);
                break;

            case DELETE:
            case UPDATE:
                break;

            default:
                throw new IllegalArgumentException("Invalid type: " + result);

        }
        editIndex = -1;
    }

    /**
     * Clears and refills the three lists in place, so the adapter's reference stays valid. A
     * missing key reads as -1. sched_action 1 means ON and any other value means OFF. A malformed
     * element is logged and skipped.
     */
    private void loadSchedules(JSONArray array) {
        schedules.clear();
        fixCaptureSchedules.clear();
        scheduleIndexes.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject schedObj = array.getJSONObject(i);
                final int schedFunc = schedObj.optInt("sched_func", -1);
                final int schedEnable = schedObj.optInt("sched_enable", -1);
                final int schedAct = schedObj.optInt("sched_action", -1);
                final int schedStartTime = schedObj.optInt("sched_starttime", -1);
                final int schedStopTime = schedObj.optInt("sched_stoptime", -1);
                final int schedDays = schedObj.optInt("sched_days", -1);
                ScheduleItem schedItem = new ScheduleItem(schedEnable == 1,
                        SettingCategory.fromCode(schedFunc),
                        schedAct == 1 ? ScheduleAction.ON : ScheduleAction.OFF,
                        schedStartTime, schedStopTime,
                        schedDays, ScheduleRepeat.ON);
                schedules.add(schedItem);

                // Only FIX_CAPTURE items enter the visible list, each with its loop index recorded
                // in scheduleIndexes.
                if (schedFunc == SettingCategory.FIX_CAPTURE.code) {
                    fixCaptureSchedules.add(schedItem);
                    scheduleIndexes.add(i);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates a new dialog view on each call and stores it in the static dialogView. ADD starts
     * with no days and 00:00 to 00:00. UPDATE fills in the times, days and next-day label from
     * fixCaptureSchedules at itemIndex and sets editIndex to it.
     */
    protected void showScheduleDialog(ScheduleMode mode, int itemIndex) {
        startHour = 0;
        startMinute = 0;
        stopHour = 0;
        stopMinute = 0;

        this.mode = mode;

        dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_schedule_dialog, null);

        String[] funcs = {getString(R.string.setting_diff_business_contpic_title)};
        Spinner spinner = (Spinner) dialogView.findViewById(R.id.scheduleFuncSpinner);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, funcs);
        spinner.setAdapter(spinnerAdapter);

        for (int dayButtonId : dayButtonIds) {
            Button dayButton = (Button) dialogView.findViewById(dayButtonId);
            dayButton.setOnClickListener(new ToggleSelectionClickListener(this));
        }

        ((TextView) dialogView.findViewById(R.id.txtDialogTitle)).setText(R.string.setting_diff_business_contpic_title);

        final TextView startTime = (TextView) dialogView.findViewById(R.id.scheduleDialogStartTimeTxt);
        final TextView stopTime = (TextView) dialogView.findViewById(R.id.scheduleDialogStopTimeTxt);
        stopTime.setOnClickListener(timeClickListener);
        startTime.setOnClickListener(timeClickListener);

        if (mode == ScheduleMode.UPDATE) {
            // Clamps itemIndex: values greater than the list size become the last index, and
            // negatives become 0.
            if (itemIndex > fixCaptureSchedules.size()) {
                itemIndex = fixCaptureSchedules.size() - 1;
            } else if (itemIndex < 0) {
                itemIndex = 0;
            }
            int[] days = toDayFlags(fixCaptureSchedules.get(itemIndex).days);
            spinner.setSelection(fixCaptureSchedules.get(itemIndex).function.code - 1);
            startHour = fixCaptureSchedules.get(itemIndex).startTime / 60;
            startMinute = fixCaptureSchedules.get(itemIndex).startTime % 60;
            stopHour = fixCaptureSchedules.get(itemIndex).stopTime / 60;
            stopMinute = fixCaptureSchedules.get(itemIndex).stopTime % 60;
            startTime.setText(formatTime(fixCaptureSchedules.get(itemIndex).startTime));
            stopTime.setText(formatTime(fixCaptureSchedules.get(itemIndex).stopTime));
            // days[i] follows dayButtonIds order, so index 0 selects the Sunday button.
            for (int i = 0; i < days.length; i++) {
                if (days[i] == 1) {
                    dialogView.findViewById(dayButtonIds.get(i)).setSelected(true);
                }
            }

            //Show next day info
            TextView nextDayInfo = (TextView) dialogView.findViewById(R.id.scheduleNextDayInfo);
            int startTimeMinutes = startHour * 60 + startMinute;
            int stopTimeMinutes = stopHour * 60 + stopMinute;
            // A stop at or before the start means the period runs into the next day. For example,
            // 22:00 (1320) to 06:00 (360) shows the label, and equal times show it too.
            if (startTimeMinutes >= stopTimeMinutes) nextDayInfo.setVisibility(View.VISIBLE);
            else nextDayInfo.setVisibility(View.INVISIBLE);

            editIndex = itemIndex;

        } else {
            ((TextView) dialogView.findViewById(R.id.scheduleNextDayInfo)).setVisibility(View.INVISIBLE);
        }

        final Dialog dialog = new Dialog(activity, R.style.ScheduleAddingDialog);

        TextView title = (TextView) dialogView.findViewById(R.id.scheduleDialogTitle);
        if (mode == ScheduleMode.ADD) {
            title.setText(getResources().getString(R.string.schedule_dialog_adding_title));
        } else if (mode == ScheduleMode.UPDATE) {
            title.setText(getResources().getString(R.string.schedule_dialog_editing_title));
        }

        Button ensure = (Button) dialogView.findViewById(R.id.scheduleConfirmBtn);
        // The confirm listener keeps this dialog and view, so it reads day selections from the
        // dialog that was just opened.
        ensure.setOnClickListener(new ScheduleConfirmListener(dialog, dialogView));

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Returns one 0 or 1 flag per button, in the order of dayButtonIds, taken from each button's
     * selected state.
     */
    protected int[] readSelectedDays(View dialogView, List<Integer> dayButtonIds) {
        int[] days = new int[dayButtonIds.size()];
        for (int i = 0; i < days.length; i++) {
            boolean selected = dialogView.findViewById(dayButtonIds.get(i)).isSelected();
            days[i] = selected ? 1 : 0;
        }
        return days;
    }

    /**
     * Valid when at least one day is set. daysMask throws if the array does not hold exactly 7
     * entries.
     */
    public boolean isValidWeekDays(int[] weekDays) {
        final int dayMask = daysMask(weekDays);
        if (dayMask == 0) {
            Logger.logWarn("Week days must be set at least one");
            return false;
        }
        return true;
    }

    /**
     * A stop at or before the start wraps past midnight. For example, 22:00 to 06:00 is 360 + 1440
     * - 1320 = 480 minutes and passes, while 20:00 to 09:00 is 780 and fails. Equal times count as
     * 1440 minutes and always fail.
     */
    private boolean isValidPeriod(int startHour, int startMin, int stopHour, int stopMin) {
        final int startTime = startHour * 60 + startMin;
        final int stopTime = stopHour * 60 + stopMin;
        if (startTime < stopTime) {
            if (stopTime - startTime > this.maxPeriodMinutes) {
                return false;
            }
        } else {
            if (stopTime + 24 * 60 - startTime > this.maxPeriodMinutes) {
                return false;
            }
        }
        return true;
    }

    /**
     * ADD inserts the new item at the front of schedules and posts code 0. UPDATE replaces the
     * entry mapped from editIndex and posts code 1. Both changes are local until a schedule reply
     * reloads the lists.
     */
    protected void saveSchedule(ScheduleMode type, int function,
                                int[] weekDays, boolean enable,
                                int stTimeHr, int stTimeMin,
                                int edTimeHr, int edTimeMin) {
        final SettingCategory schedFunc = SettingCategory.fromCode(function);
        final ScheduleAction schedAct = enable ? ScheduleAction.ON : ScheduleAction.OFF;
        final int startTime = toMinutes(stTimeHr, stTimeMin);
        final int stopTime = toMinutes(edTimeHr, edTimeMin);
        // toMinutes above throws for an hour outside 0..23 or a minute outside 0..59.
        final int weekDaysIntValue = daysMask(weekDays);

        Logger.logDebug("schedFunc: " + schedFunc);
        Logger.logDebug("schedAct: " + schedAct);
        Logger.logDebug("startTime: " + startTime);
        Logger.logDebug("stopTime: " + stopTime);
        Logger.logDebug("weekDays: " + weekDaysIntValue);

        int requestChange = 0;
        if (type == ScheduleMode.ADD) {
            schedules.add(0, new ScheduleItem(true, schedFunc, schedAct, startTime, stopTime, weekDaysIntValue, ScheduleRepeat.ON));
        } else if (type == ScheduleMode.UPDATE) {
            schedules.set(scheduleIndexes.get(editIndex),
                    new ScheduleItem(true, schedFunc, schedAct, startTime, stopTime,
                            weekDaysIntValue, ScheduleRepeat.ON));
            requestChange = 1;
        }

        MainThreadProvider.getInstance().post(new JsonHolder(requestChange, toJsonArray(-1)));
    }

    /**
     * Converts a validated hour and minute to minutes since midnight. For example, 9 and 5 give
     * 545.
     */
    private int toMinutes(int hour, int minutes) {
        if (hour <0 || hour > 23) {
            throw new IllegalArgumentException("Invalid hour: " + hour);
        }

        if (minutes <0 || minutes>59) {
            throw new IllegalArgumentException("Invalid min: " + minutes);
        }

        return hour * 60 + minutes;
    }

    /**
     * Expands a bit mask into 7 flags in Weekday.values() order, setting flag i when any bit of
     * that day's mask is present.
     */
    private int[] toDayFlags(int weekMask) {
        int[] result = new int[7];
        for (int i = 0; i < result.length; i++) {
            int dayFlag = Weekday.values()[i].mask;
            result[i] = ((dayFlag & weekMask) != 0 ? 1 : 0);
        }
        return result;
    }

    /**
     * Reverse of toDayFlags: adds Weekday.values()[i].mask for every flag equal to 1. Values other
     * than 0 and 1 count as unset.
     */
    private int daysMask(int[] weekDays) {
        if (weekDays.length != 7) {
            throw new IllegalArgumentException("Invalid length of week: " + weekDays.length);
        }

        int sum = 0;
        for (int i = 0; i < weekDays.length; i++) {
            if (weekDays[i] == 1) {
                sum += Weekday.values()[i].mask;
            }
        }

        return sum;
    }

    // Returns the weekday index on which the summed fix-capture duration exceeds the limit, or -1.
    private int findFixCaptureConflict(int[] days, int startHour, int startMin, int stopHour, int stopMin) {
        // With no fix-capture schedules the result is -1 even if the candidate alone is long;
        // isValidPeriod covers that case. Each weekday starts with the candidate's length, then
        // every other enabled fix-capture schedule's length is added on its days. The index is
        // returned as soon as a day passes the cap. For example, 8 h plus an existing 5 h on index
        // 1 gives 780 > 720 and returns 1.
        if (this.fixCaptureSchedules.size() == 0) return -1;
        int startTime = toMinutes(startHour, startMin);
        int stopTime = toMinutes(stopHour, stopMin);
        // An overnight period is counted entirely on its starting weekday.
        if (stopTime <= startTime) stopTime += 24 * 60;
        int[][] weekMinutes = new int[days.length][1];
        for (int i = 0; i < days.length; i++) {
            if (days[i] == 0) {
                weekMinutes[i][0] = 0;
            } else {
                weekMinutes[i][0] = stopTime - startTime;
            }
        }

        for (int i = 0; i < fixCaptureSchedules.size(); i++) {
            // editIndex here is a position in fixCaptureSchedules, matching the loop index.
            if (mode == ScheduleMode.UPDATE && i == editIndex) {
                Logger.logDebug("Edit mode, skip: " + editIndex);
                continue;
            }
            final ScheduleItem item = fixCaptureSchedules.get(i);
            if (!item.enabled) continue;
            final int[] weekDays = toDayFlags(item.days);
            final int itemStartTime = item.startTime;
            int itemStopTime = item.stopTime;
            if (itemStopTime <= itemStartTime) itemStopTime += 24 * 60;
            for (int j = 0; j < weekDays.length; j++) {
                if (weekDays[j] == 0) {
                    weekMinutes[j][0] += 0;
                } else {
                    weekMinutes[j][0] += itemStopTime - itemStartTime;
                    if (weekMinutes[j][0] > this.maxPeriodMinutes) {
                        return j;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Checks run in order: at least one day, a period of 12 hours or less, summed daily
     * fix-capture time within the cap, and no overlap with any enabled schedule. Any failure shows
     * a message and leaves the dialog open for correction.
     */
    class ScheduleConfirmListener implements View.OnClickListener {
        private final Dialog dialog;
        private final View dialogView;

        public ScheduleConfirmListener(Dialog dialog, View dialogView) {
            this.dialog = dialog;
            this.dialogView = dialogView;
        }

        @Override
        public void onClick(View v) {
            int function = SettingCategory.FIX_CAPTURE.code;
            int[] weekDays = readSelectedDays(this.dialogView, dayButtonIds);
            // Reads the static times, which hold either the values filled in for editing or the
            // last ones set by TimePickerFragment.
            int stTimeHr = startHour;
            int stTimeMin = startMinute;
            int edTimeHr = stopHour;
            int edTimeMin = stopMinute;
            // A schedule saved from this dialog is always enabled.
            boolean enable = true;

            Logger.logDebug("mStartTimeHr: " + startHour);
            Logger.logDebug("mStartTimeMin: " + startMinute);
            Logger.logDebug("mStopTimeHr: " + stopHour);
            Logger.logDebug("mStopTimeMin: " + stopMinute);

            if (isValidWeekDays(weekDays) == false) {
                Logger.logWarn("Invalid week days data");
                Toast.makeText(activity, getResources().getString(R.string.schedule_dialog_date_warning), Toast.LENGTH_SHORT).show();
                return;
            }

            if (isValidPeriod(stTimeHr, stTimeMin, edTimeHr, edTimeMin) == false) {
                UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_diff_error_title),
                        getResources().getString(R.string.schedule_dialog_fixtime_period_12h), false);
                return;
            }

            int findFixCpatureTimeOverflowIndex = findFixCaptureConflict(weekDays, stTimeHr, stTimeMin, edTimeHr, edTimeMin);
            if (findFixCpatureTimeOverflowIndex > -1) {
                UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_diff_error_title),
                        getResources().getString(R.string.schedule_dialog_diff_sumup_period_12h), false);
                return;
            }

            // This search covers schedules of every function, unlike the summed-time check above.
            int findIndex = findScheduleConflict(weekDays, stTimeHr, stTimeMin, edTimeHr, edTimeMin);
            if (findIndex >= 0) {
                ScheduleItem conflictItem = schedules.get(findIndex);
                String startDate = formatTime(conflictItem.startTime);
                String stopDate = formatTime(conflictItem.stopTime);
                String functionName;

                switch (conflictItem.function) {
                    case FIX_CAPTURE:
                        functionName = getString(R.string.schedule_dialog_diff_business_fixtime_title);
                        break;

                    case ALERT:
                        functionName = getString(R.string.setting_alert_title);
                        break;

                    case RING_LAMP:
                        functionName = getString(R.string.setting_misc_ring_lamp_mode);
                        break;

                    case RECORDING:
                        functionName = getString(R.string.setting_recording_title);
                        break;

                    default:
                        functionName = getString(R.string.setting_privacy_mode_title);
                        break;

                }
                String message = functionName + "\n" + formatDays(conflictItem.days) +
                        "\n" + startDate + " " + getString(R.string.common_option_on)
                        + " ~ " + stopDate + " " + getString(R.string.common_option_off);
                UiHelper.showDialog(activity, getResources().getString(R.string.schedule_dialog_conflict),
                        message, false);
                return;

            }

            saveSchedule(mode, function,
                    weekDays, enable, stTimeHr, stTimeMin,
                    edTimeHr, edTimeMin);

            // Closes the dialog only after the save has been posted.
            dialog.dismiss();

        }
    }

    // Returns the index in schedules of an enabled item overlapping the given period, or -1.
    private int findScheduleConflict(int[] days, int startHour, int startMin, int stopHour, int stopMin) {
        // Only a stop strictly before the start moves the candidate's end into the next day; equal
        // times leave it zero length. Stored items are extended when stop is at or before start.
        // Each shared weekday is compared with half-open intervals. For example, an existing 08:00
        // to 10:00 (480 to 600) and a new 10:00 to 12:00 (600 to 720) do not conflict.
        if (this.schedules.size() == 0) return -1;

        final int startTime = toMinutes(startHour, startMin);
        int stopTime = toMinutes(stopHour, stopMin);
        if (stopTime < startTime) {
            stopTime += 24 * 60;
        }
        int[][] newItemDateTimes = new int[days.length][2];
        for (int i = 0; i < days.length; i++) {
            if (days[i] == 0) continue;
            newItemDateTimes[i][0] = startTime;
            newItemDateTimes[i][1] = stopTime;
        }

        for (int i = 0; i < schedules.size(); i++) {
            // In UPDATE mode, editIndex must be a valid position in scheduleIndexes, or this
            // lookup throws.
            if (mode == ScheduleMode.UPDATE && i == scheduleIndexes.get(editIndex)) {
                Logger.logDebug("Edit mode, skip: " + editIndex);
                continue;
            }
            final ScheduleItem item = schedules.get(i);
            if (!item.enabled) continue;

            final int[] weekDays = toDayFlags(item.days);
            int[][] dateTimeArray = new int[weekDays.length][2];
            for (int j = 0; j < weekDays.length; j++) {
                if (weekDays[j] == 0) {
                    dateTimeArray[j][0] = 0;
                    dateTimeArray[j][1] = 0;
                } else {
                    dateTimeArray[j][0] = item.startTime;
                    dateTimeArray[j][1] = item.stopTime;
                    if (dateTimeArray[j][0] >= dateTimeArray[j][1]) {
                        dateTimeArray[j][1] += 24 * 60;
                    }
                }
            }

            for (int j = 0; j < days.length; j++) {
                if (days[j] == 0) continue;

                // The three branches detect the new start inside the existing period, the new end
                // inside it, or the new period covering it.
                if (newItemDateTimes[j][0] >= dateTimeArray[j][0] &&
                        newItemDateTimes[j][0] < dateTimeArray[j][1]) {
                    return i;
                } else if (newItemDateTimes[j][1] > dateTimeArray[j][0] &&
                        newItemDateTimes[j][1] <= dateTimeArray[j][1]) {
                    return i;
                } else if (newItemDateTimes[j][0] < dateTimeArray[j][0] &&
                        newItemDateTimes[j][1] >= dateTimeArray[j][1]) {
                    return i;
                }

            }
        }

        return -1;
    }

    /**
     * Same overlap test as findScheduleConflict, but against the given list and with no edit-mode
     * skip. Here equal start and stop extend both sides by a day. The returned index is a position
     * in list.
     */
    private int findConflictIn(List<ScheduleItem> list, int[] days, int startHour, int startMin, int stopHour, int stopMin) {
        if (list == null || list.size() == 0) return -1;

        final int startTime = toMinutes(startHour, startMin);
        int stopTime = toMinutes(stopHour, stopMin);
        if (stopTime <= startTime) {
            stopTime += 24 * 60;
        }
        int[][] newItemDateTimes = new int[days.length][2];
        for (int i = 0; i < days.length; i++) {
            if (days[i] == 0) continue;
            newItemDateTimes[i][0] = startTime;
            newItemDateTimes[i][1] = stopTime;
        }
        for (int i = 0; i < list.size(); i++) {
            final ScheduleItem item = list.get(i);
            if (!item.enabled) continue;

            final int[] weekDays = toDayFlags(item.days);
            int[][] dateTimeArray = new int[weekDays.length][2];
            for (int j = 0; j < weekDays.length; j++) {
                if (weekDays[j] == 0) {
                    dateTimeArray[j][0] = 0;
                    dateTimeArray[j][1] = 0;
                } else {
                    dateTimeArray[j][0] = item.startTime;
                    dateTimeArray[j][1] = item.stopTime;
                    if (dateTimeArray[j][0] >= dateTimeArray[j][1]) {
                        dateTimeArray[j][1] += 24 * 60;
                    }
                }
            }

            for (int j = 0; j < days.length; j++) {
                if (days[j] == 0) continue;

                if (newItemDateTimes[j][0] >= dateTimeArray[j][0] &&
                        newItemDateTimes[j][0] < dateTimeArray[j][1]) {
                    return i;
                } else if (newItemDateTimes[j][1] > dateTimeArray[j][0] &&
                        newItemDateTimes[j][1] <= dateTimeArray[j][1]) {
                    return i;
                } else if (newItemDateTimes[j][0] < dateTimeArray[j][0] &&
                        newItemDateTimes[j][1] >= dateTimeArray[j][1]) {
                    return i;
                }

            }

        }

        return -1;
    }

    /**
     * Static, so it reaches the outer class's static time fields and dialogView rather than
     * instance state. withTarget must be called before the dialog is created, and the target's id
     * decides whether the start or stop fields are used.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {
        TextView target;

        public TimePickerFragment withTarget(TextView target) {
            this.target = target;
            return this;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            TimePickerDialog dialog;
            if (target.getId() == R.id.scheduleDialogStartTimeTxt) {
                // Opens in 24-hour mode at the time currently held in the static fields.
                dialog = new TimePickerDialog(getActivity(), this, startHour, startMinute, true);
            } else {
                dialog = new TimePickerDialog(getActivity(), this, stopHour, stopMinute, true);
            }
            if (target.getId() == R.id.scheduleDialogStartTimeTxt) {
                dialog.setTitle(getString(R.string.schedule_dialog_start_time));
            } else {
                dialog.setTitle(getString(R.string.schedule_dialog_end_time));
            }

            return dialog;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Returns without any change when the picker view is no longer shown.
            if (!view.isShown()) return;

            // Uses Locale.ENGLISH and the same HH:mm format as formatTime, so picked and loaded
            // times look alike.
            String formatTimeStr = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute);
            target.setText(formatTimeStr);
            if (target.getId() == R.id.scheduleDialogStartTimeTxt) {
                Logger.logDebug("R.id.scheduleDialogStartTimeTxt");
                startHour = hourOfDay;
                startMinute = minute;
            } else {
                Logger.logDebug("R.id.scheduleDialogStopTimeTxt");
                stopHour = hourOfDay;
                stopMinute = minute;
            }

            //Show next day info
            TextView nextDayInfo = (TextView) dialogView.findViewById(R.id.scheduleNextDayInfo);
            // Repeats the next-day rule from showScheduleDialog using the just-updated static
            // times.
            int startTimeMinutes = startHour * 60 + startMinute;
            int stopTimeMinutes = stopHour * 60 + stopMinute;
            if (startTimeMinutes >= stopTimeMinutes) nextDayInfo.setVisibility(View.VISIBLE);
            else nextDayInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats minutes since midnight as HH:mm. For example, 545 becomes "09:05".
     */
    private String formatTime(int data) {
        String timeStr = String.format(Locale.ENGLISH, "%02d:%02d", data / 60, data % 60);
        return timeStr;
    }

    final void showSeconds(int sec) {
        String title = sec + " " + getString(R.string.common_seconds);
        // Passes the label to TextStyler.styleTextWithSpans with the span array {0, 1}.
        this.secondValueText.setText(TextStyler.styleTextWithSpans(this.activity, title, new int[]{0, 1}));
    }

    /**
     * First dims and disables every interval control to 0.4 alpha, then restores them only when
     * enabled. It also passes the state to the adapter and redraws the rows.
     */
    private void refreshUi() {
        this.seekBar.setEnabled(false);
        this.seekBar.setAlpha(0.4f);
        this.secondTitleText.setAlpha(0.4f);
        this.secondValueText.setAlpha(0.4f);
        this.minText.setAlpha(0.4f);
        this.maxText.setAlpha(0.4f);
        if (this.enabled) {
            this.seekBar.setEnabled(true);
            this.seekBar.setAlpha(1.0f);
            this.secondTitleText.setAlpha(1.0f);
            this.secondValueText.setAlpha(1.0f);
            this.minText.setAlpha(1.0f);
            this.maxText.setAlpha(1.0f);
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.setEnabled(this.enabled);
            scheduleAdapter.notifyDataSetChanged();
        }

        showSeconds(currentSecond);
        // Detaches the listener while setting the checked state, so this update from code does not
        // fire switchListener as if the user had toggled it.
        this.enableSwitch.setOnCheckedChangeListener(null);
        this.enableSwitch.setChecked(this.enabled);
        this.enableSwitch.setOnCheckedChangeListener(switchListener);
        // For example, 15 seconds with minSeconds 5 gives progress 10.
        this.seekBar.setProgress(this.currentSecond - minSeconds);

    }

    /**
     * Field initializers run before onCreate, so these listeners exist before onCreateView and
     * refreshUi attach them.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new BusinessAnalyticsToggleListener(this);

    boolean pendingChange = false;

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarProgressListener(this);

    private View.OnClickListener timeClickListener = new TimePickerClickListener(this);

    /**
     * ADD and UPDATE are set by the dialog paths. DELETE arises only from a schedule reply with
     * count 2, and finishChange treats it the same as UPDATE.
     */
    enum ScheduleMode {
        ADD,
        UPDATE,
        DELETE;
    }
}
