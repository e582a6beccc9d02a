/*
 * Shows three push-event switches (privacy mode, live stream, device online/offline) in a block
 * that is visible only while eventConfigurable is true. A SettingsBundle reply on the main-thread
 * bus overwrites the flag and all three states. A successful SettingActivityWrapper reply copies
 * the switches' current checks into the states. Either reply then redraws, and onResume also
 * redraws from the stored values.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.LiveStreamEventState;
import eu.evrolor.cerebro.setting.OptionalState;
import eu.evrolor.cerebro.setting.OnOfflineEventState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.alert.SettingActivityWrapper;
import eu.evrolor.cerebro.setting.alert.SettingsBundle;
import com.squareup.otto.Subscribe;

public class SystemEventFrag extends Fragment {

    /**
     * Set in onCreateView by ButterKnife.inject and returned to null in onDestroyView.
     */
    @InjectView(R.id.layoutSettingAlertNotification)
    LinearLayout mLayoutConfigurableEvent;
    @InjectView(R.id.switch_privacy_push_event)
    Switch mSwitchPrivacyModePushEvent;
    @InjectView(R.id.switch_live_stream_push_event)
    Switch mSwitchLiveStreamPushEvent;
    @InjectView(R.id.switch_device_onoffline_push_event)
    Switch mSwitchDeviceOnofflinePushEvent;

    /**
     * Starts false, so the block stays hidden until a SettingsBundle says otherwise.
     */
    private boolean eventConfigurable = false;
    /**
     * Last known states; each stays UNKNOWN until a reply arrives, which leaves its switch
     * unchecked because only ON checks it.
     */
    OptionalState privacyModeState = OptionalState.UNKNOWN;
    LiveStreamEventState liveStreamState = LiveStreamEventState.UNKNOWN;
    OnOfflineEventState deviceOnOfflineState = OnOfflineEventState.UNKNOWN;


    private void refreshSwitches() {
        if (eventConfigurable) {
            mLayoutConfigurableEvent.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked so that restoring a stored state does not
            // fire it and post the value back; a new listener goes on afterwards.
            this.mSwitchPrivacyModePushEvent.setOnCheckedChangeListener(null);
            this.mSwitchPrivacyModePushEvent.setChecked(privacyModeState == OptionalState.ON);
            this.mSwitchPrivacyModePushEvent.setOnCheckedChangeListener(new SystemEventPrivacyListener(this));

            this.mSwitchLiveStreamPushEvent.setOnCheckedChangeListener(null);
            this.mSwitchLiveStreamPushEvent.setChecked(liveStreamState == LiveStreamEventState.ON);
            this.mSwitchLiveStreamPushEvent.setOnCheckedChangeListener(new SystemEventAlertSwitchListener(this));

            this.mSwitchDeviceOnofflinePushEvent.setOnCheckedChangeListener(null);
            this.mSwitchDeviceOnofflinePushEvent.setChecked(deviceOnOfflineState == OnOfflineEventState.ON);
            this.mSwitchDeviceOnofflinePushEvent.setOnCheckedChangeListener(new SystemEventOtherSwitchListener(this));

        } else {
            // When not configurable, only the visibility changes; listeners attached earlier stay
            // in place.
            mLayoutConfigurableEvent.setVisibility(View.GONE);
        }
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
        this.refreshSwitches();
    }

    @Subscribe
    public void onGetEventConfigurableReply(SettingsBundle bundle) {
        // All four values are replaced as received, UNKNOWN included, before the redraw.
        eventConfigurable = bundle.enabled;
        privacyModeState = bundle.optionalState;
        liveStreamState = bundle.liveStream;
        deviceOnOfflineState = bundle.powerState;
        this.refreshSwitches();
    }

    @Subscribe
    public void onSetEventConfigurableReply(SettingActivityWrapper bundle) {
        Logger.buildLogMessage("Result: " + bundle.activity);
        // Other result codes change nothing here: the stored states stay as they were and the
        // switches are not redrawn.
        if (bundle.activity == SettingActivity.ResultCode.SUCCESS) {
            // The states come from the switches, not from the reply, so they take whatever is
            // checked on screen when success arrives.
            privacyModeState = (mSwitchPrivacyModePushEvent.isChecked()) ? OptionalState.ON : OptionalState.OFF;
            liveStreamState = (mSwitchLiveStreamPushEvent.isChecked()) ? LiveStreamEventState.ON : LiveStreamEventState.OFF;
            deviceOnOfflineState = (mSwitchDeviceOnofflinePushEvent.isChecked()) ? OnOfflineEventState.ON : OnOfflineEventState.OFF;
            this.refreshSwitches();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_system_events,
                container, false);
        ButterKnife.inject(this, view);
        // Uses the flag as already stored, for example when the view is recreated; the switch
        // values are filled in later by refreshSwitches from onResume.
        if (eventConfigurable) {
            mLayoutConfigurableEvent.setVisibility(View.VISIBLE);
        } else {
            mLayoutConfigurableEvent.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
