/*
 * Shows the camera status LED setting as a switch and keeps it in step with replies from the
 * main-thread bus. The fragment receives bus replies only between onResume and onPause. A status
 * reply sets the stored state and the row's visibility. A result reply either accepts the switch
 * position or keeps the stored state. Each path ends in refreshSwitch, which redraws the switch
 * from ledStatus.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.StatusLedState;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.misc.ActivityResultWrapper;
import eu.evrolor.cerebro.setting.misc.StatusLedReply;
import com.squareup.otto.Subscribe;

public class LedIndicatorFrag extends SettingFragment {

    /**
     * Last state taken from a reply; starts as ENABLE, so the switch shows on until the first
     * reply arrives.
     */
    private StatusLedState ledStatus;
    @InjectView(R.id.switch_led_status)
    Switch mSwitchLedStatus;
    @InjectView(R.id.layoutSettingLedStatus)
    LinearLayout mLedStatusLayout;

    public LedIndicatorFrag() {
        ledStatus = StatusLedState.ENABLE;
    }

    // Updates the switch without triggering its change listener
    private void refreshSwitch() {
        mSwitchLedStatus.setOnCheckedChangeListener(null);
        mSwitchLedStatus.setChecked(ledStatus == StatusLedState.ENABLE);
        mSwitchLedStatus.setOnCheckedChangeListener(new LedSwitchListener(this));
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, so no code may touch them until onCreateView injects again.
        ButterKnife.reset(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the bus never delivers to a fragment
        // without a live view.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
        // Redraws from the stored state, because replies posted while the fragment was paused
        // reached no subscriber here.
        refreshSwitch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_led_indicator, container, false);
        ButterKnife.inject(LedIndicatorFrag.this, view);
        return view;
    }

    @Subscribe
    public void onGetLedStatusReply(StatusLedReply r) {
        Logger.buildLogMessage("r.isLedStatusSupported: " + r.supported);
        Logger.buildLogMessage("r.status: " + r.value);

        boolean supported = r.supported;
        StatusLedState status = r.value;
        // Stored even when the feature is unsupported, so the hidden switch still matches the
        // reported state.
        this.ledStatus = status;

        if (supported)
        {
            mLedStatusLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mLedStatusLayout.setVisibility(View.GONE);
        }
        refreshSwitch();
    }

    @Subscribe
    public void onSetFlipVideoReply(ActivityResultWrapper r) {
        Logger.buildLogMessage("Result: " + r.value);
        if (r.value == SettingActivity.ResultCode.SUCCESS)
        {
            // On success the position the user chose becomes the stored state. On any other result
            // ledStatus is kept, so the refresh below flips the switch back; a failed tap from on
            // to off shows on again.
            this.ledStatus = mSwitchLedStatus.isChecked() ? StatusLedState.ENABLE : StatusLedState.DISABLE;
        }
        refreshSwitch();
    }
}
