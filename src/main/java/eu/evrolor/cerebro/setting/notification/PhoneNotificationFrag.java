/*
 * Settings fragment for the notification-interval policy: three radio buttons choose OFF, DEAFULT
 * or ON, and ON shows a seek bar labelled from 1 to 60 minutes. Device replies arrive as
 * @Subscribe events from MainThreadProvider, registered in onResume and dropped in onPause.
 * onGetNotifyIntervalSettingReply stores the policy and minutes, and updateIntervalViews redraws
 * everything from those fields. A click posts a NotifyIntervalRequest at once and moves the check,
 * and onSetNotifyIntervalReply either commits the checked state and pendingIntervalMinutes or, on
 * failure, redraws from the stored values.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.Logger;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.ScheduleState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.alert.BoolIntIntTriple;
import eu.evrolor.cerebro.setting.alert.NotifyIntervalRequest;
import eu.evrolor.cerebro.setting.alert.SettingActivityRef;

public class PhoneNotificationFrag extends SettingFragment {

    /**
     * Set by PhoneNotificationFrag$$ViewInjector in onCreateView and nulled in onDestroyView.
     */
    @InjectView(R.id.layoutSettingNotifyInterval)
    LinearLayout mlayoutSettingNotifyInterval;

    @InjectView(R.id.layoutSettingNotifyIntervalSeekbar)
    LinearLayout mlayoutSettingNotifyIntervalSeekbar;

    @InjectView(R.id.RadioGroup_NotifyInterval)
    RadioGroup mNotifyIntervalGroup;

    @InjectView(R.id.txt_notify_interval_policy_setting_min_mins)
    TextView mNotifyIntervalSettingMinMins;

    @InjectView(R.id.txt_notify_interval_policy_setting_max_mins)
    TextView mNotifyIntervalSettingMaxMins;

    @InjectView(R.id.seekbar_notify_interval)
    SeekBar mSeekBarNotifyInterval;

    // policy state
    private ScheduleState notifyIntervalState = ScheduleState.UNKNOWN;

    // policy minutes
    private int notifyIntervalMinutes = -1;

    // pending notify interval minutes
    int pendingIntervalMinutes = -1;

    /**
     * Notification Interval reply.
     */
    @Subscribe
    public void onGetNotifyIntervalSettingReply(BoolIntIntTriple r) {
        // mode is the policy value, converted by ScheduleState.fromValue; enabled says whether the
        // device supports the policy; level is the minute count. Minutes are stored even when the
        // policy is unsupported, while the state is then left as it was.
        int policy = r.mode;
        boolean supportNotifyIntervalPolicy = r.enabled;
        notifyIntervalMinutes = r.level;
        if (supportNotifyIntervalPolicy) {
            mlayoutSettingNotifyInterval.setVisibility(View.VISIBLE);
            // The title is not an injected field, so it is found through getView() each time.
            getView().findViewById(R.id.layoutSettingNotifyIntervalTitle).setVisibility(View.VISIBLE);
            notifyIntervalState = ScheduleState.fromValue(policy);
            updateIntervalViews();
        } else {
            mlayoutSettingNotifyInterval.setVisibility(View.GONE);
            getView().findViewById(R.id.layoutSettingNotifyIntervalTitle).setVisibility(View.GONE);
        }
    }

    /**
     * Update interval setting label.
     */
    void updateIntervalLabel(int minute) {
        // The base label gets a second line only when the stored state is ON. For example, 15
        // gives the base text, a newline, "15 " and the R.plurals.minute form that
        // getQuantityString picks for 15.
        String labelOff = getString(R.string.setting_notify_if_no_alert_in_specific_time);
        String label = labelOff;
        if (notifyIntervalState == ScheduleState.ON) {
            label += "\n" + minute + " " +
                    getResources().getQuantityString(R.plurals.minute, minute);
        }
        // The cast works because a RadioButton is a TextView.
        TextView newLabel = (TextView) getView().findViewById(R.id.radiobutton_notify_sned_setting);
        newLabel.setText(label);

    }

    /**
     * Update screen view items.
     */
    private void updateIntervalViews() {
        // The range labels are fixed 1 and 60 followed by the minute words; they are not read from
        // the seek bar.
        mNotifyIntervalSettingMinMins.setText("1" + getResources().getString(R.string.string_text_minute));
        mNotifyIntervalSettingMaxMins.setText("60" + getResources().getString(R.string.string_text_minutes));

        // Label.
        updateIntervalLabel(notifyIntervalMinutes);
        // Resets the pending value to the stored one, so an unconfirmed seek-bar choice is dropped
        // on every redraw, including onResume and a failed set reply.
        pendingIntervalMinutes = notifyIntervalMinutes;

        // State.
        mNotifyIntervalGroup.clearCheck();
        // UNKNOWN matches no case, which leaves the group cleared and the seek-bar layout as it
        // was; the seek bar is bound only for ON.
        switch (notifyIntervalState) {
            case ON:
                mNotifyIntervalGroup.check(R.id.radiobutton_notify_sned_setting);
                mlayoutSettingNotifyIntervalSeekbar.setVisibility(View.VISIBLE);
                bindIntervalSeekBar();
                break;
            case OFF:
                mNotifyIntervalGroup.check(R.id.radiobutton_do_not_send);
                mlayoutSettingNotifyIntervalSeekbar.setVisibility(View.GONE);
                break;
            case DEAFULT:
                mNotifyIntervalGroup.check(R.id.radiobutton_notify_send);
                mlayoutSettingNotifyIntervalSeekbar.setVisibility(View.GONE);
                break;
        }

        // Sync drawable state.
        mNotifyIntervalGroup.jumpDrawablesToCurrentState();
    }

    // Setup interval seekbar listener.
    private void bindIntervalSeekBar() {
        // The listener is removed first because setProgress also reports to a change listener;
        // without this the stored value would reach IntervalSeekBarListener as a change. Example:
        // 15 stored minutes gives progress 14.
        mSeekBarNotifyInterval.setOnSeekBarChangeListener(null);
        // Progress 0 stands for 1 minute.
        mSeekBarNotifyInterval.setProgress(notifyIntervalMinutes - 1);
        mSeekBarNotifyInterval.setOnSeekBarChangeListener(new IntervalSeekBarListener(
                PhoneNotificationFrag.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_phone_notification, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * There is nothing to refresh on demand; onResume and the bus replies redraw the views.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
        // Before any reply the state is UNKNOWN and the minutes are -1, so only the base label
        // shows and no button is checked.
        updateIntervalViews();
    }

    @OnClick({R.id.radiobutton_do_not_send, R.id.radiobutton_notify_send, R.id.radiobutton_notify_sned_setting})
    public void onClickNotifyIntervalGroup(RadioButton btn) {
        // The check moves and a request is posted at once with the stored notifyIntervalMinutes;
        // notifyIntervalState changes only when onSetNotifyIntervalReply reports success. The
        // timed option also shows the seek bar and rebinds it at the stored minutes.
        mNotifyIntervalGroup.clearCheck();

        switch (btn.getId()) {
            case R.id.radiobutton_do_not_send:
                mNotifyIntervalGroup.check(R.id.radiobutton_do_not_send);
                MainThreadProvider.getInstance().post(new NotifyIntervalRequest(ScheduleState.OFF, notifyIntervalMinutes));
                mlayoutSettingNotifyIntervalSeekbar.setVisibility(View.GONE);
                break;
            case R.id.radiobutton_notify_send:
                mNotifyIntervalGroup.check(R.id.radiobutton_notify_send);
                MainThreadProvider.getInstance().post(new NotifyIntervalRequest(ScheduleState.DEAFULT, notifyIntervalMinutes));
                mlayoutSettingNotifyIntervalSeekbar.setVisibility(View.GONE);
                break;
            case R.id.radiobutton_notify_sned_setting:
                mNotifyIntervalGroup.check(R.id.radiobutton_notify_sned_setting);
                MainThreadProvider.getInstance().post(new NotifyIntervalRequest(ScheduleState.ON, notifyIntervalMinutes));
                mlayoutSettingNotifyIntervalSeekbar.setVisibility(View.VISIBLE);
                bindIntervalSeekBar();
                break;
            default:
                // Any id outside the three cases throws, so the @OnClick id list and these cases
                // must stay in step.
                throw new IllegalArgumentException("unknown radiobutton choice");
        }
    }

    /**
     * SetNotifyInterval reply.
     */
    @Subscribe
    public void onSetNotifyIntervalReply(SettingActivityRef r) {
        Logger.logDebug("Result: " + r.settingActivity);
        // On success the state is read back from the button that is checked now (with none checked
        // it is kept), and the pending minutes are committed in either case. On failure
        // updateIntervalViews restores the buttons, label and seek bar from the stored values.
        if (r.settingActivity == SettingActivity.ResultCode.SUCCESS) {
            switch (mNotifyIntervalGroup.getCheckedRadioButtonId()) {
                case R.id.radiobutton_do_not_send:
                    notifyIntervalState = ScheduleState.OFF;
                    break;
                case R.id.radiobutton_notify_send:
                    notifyIntervalState = ScheduleState.DEAFULT;
                    break;
                case R.id.radiobutton_notify_sned_setting:
                    notifyIntervalState = ScheduleState.ON;
                    break;
            }
            // update notify interval minutes when state changed
            notifyIntervalMinutes = pendingIntervalMinutes;
        } else
            updateIntervalViews();
    }
}
