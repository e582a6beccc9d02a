/*
 * Shows the front white LED mode as a pair of off and auto radio buttons. A tap posts the chosen
 * mode on the main-thread bus. A settings reply sets the row's visibility and the stored mode. A
 * result reply either adopts the checked button or re-checks the stored mode. The fragment
 * receives bus events only between onResume and onPause, and refreshLedMode copies ledMode back
 * onto the buttons.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.AutoMode;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.misc.FlagAndCount;
import eu.evrolor.cerebro.setting.misc.SettingActivityRefHolder;
import eu.evrolor.cerebro.setting.misc.CdHolder;
import com.squareup.otto.Subscribe;

public class LedWarningFrag extends SettingFragment {
    /**
     * Last mode taken from a reply; UNKNOWN until one arrives.
     */
    private AutoMode ledMode;
    @InjectView(R.id.RadioGroup_WhiteLEDMode)
    RadioGroup mWhiteLEDModeGroup;
    @InjectView(R.id.radiobutton_white_led_mode_off)
    RadioButton mBtnWhiteLEDModeOff;
    @InjectView(R.id.radiobutton_white_led_mode_auto)
    RadioButton mBtnWhiteLEDModeAuto;
    @InjectView(R.id.layoutSettingWhiteLEDMode)
    LinearLayout mLayoutSettingWhiteLEDMode;

    public LedWarningFrag() {
        ledMode = AutoMode.UNKNOWN;
    }

    private void refreshLedMode() {
        // setChecked on one button makes the RadioGroup uncheck the other. It does not fire the
        // click listeners, so refreshing never posts a new mode.
        switch (this.ledMode) {
            case OFF:
                mBtnWhiteLEDModeOff.setChecked(true);
                break;
            case AUTO:
                mBtnWhiteLEDModeAuto.setChecked(true);
                break;
            // With UNKNOWN nothing is checked, and the buttons keep whatever state they already
            // show.
            case UNKNOWN:
            default:
                break;
        }

    }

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
        // Replies posted while paused reached no subscriber here, so the buttons are redrawn from
        // the stored mode.
        refreshLedMode();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_front_warning_led, container, false);
        ButterKnife.inject(LedWarningFrag.this, view);
        return view;
    }

    @OnClick({R.id.radiobutton_white_led_mode_auto, R.id.radiobutton_white_led_mode_off})
    public void onClickWhiteLEDModeGroup(RadioButton btn) {
        // Only the two ids in the annotation are bound to this method, so the default branch
        // throws only if that list and the switch drift apart.
        AutoMode mode = AutoMode.UNKNOWN;
        switch (btn.getId()) {
            case R.id.radiobutton_white_led_mode_auto:
                mode = AutoMode.AUTO;
                break;
            case R.id.radiobutton_white_led_mode_off:
                mode = AutoMode.OFF;
                break;
            default:
                throw new IllegalArgumentException("unknown white LED mode");
        }
        // ledMode is not changed here; it changes only when a success result arrives in
        // onSetWhiteLEDModeReply.
        MainThreadProvider.getInstance().post(new CdHolder(mode));
    }

    @Subscribe
    public void onGetWhiteLEDModeSettingReply(FlagAndCount r) {
        Logger.buildLogMessage("r.isWhiteLEDModeSupported: " + r.flag);
        Logger.buildLogMessage("r.intWhiteLEDMode: " + r.count);
        boolean supported = r.flag;
        int mode = r.count;
        if (supported)
        {
            mLayoutSettingWhiteLEDMode.setVisibility(View.VISIBLE);
            // The raw count is mapped through AutoMode.fromValue, and the buttons are redrawn at
            // once.
            this.ledMode = AutoMode.fromValue(mode);
            refreshLedMode();
        }
        else
        {
            Logger.logWarn("This Device Not Support White LED Mode");
            // ledMode is left as it was when the feature is unsupported.
            mLayoutSettingWhiteLEDMode.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onSetWhiteLEDModeReply(SettingActivityRefHolder r) {
        Logger.buildLogMessage("Result: " + r.settingActivityRef);
        if (r.settingActivityRef == SettingActivity.ResultCode.SUCCESS)
        {
            // Reads the group's current check, so ledMode follows the user's tap. If no button is
            // checked, neither case matches and ledMode is unchanged.
            switch (mWhiteLEDModeGroup.getCheckedRadioButtonId()) {
                case R.id.radiobutton_white_led_mode_auto:
                    this.ledMode = AutoMode.AUTO;
                    break;
                case R.id.radiobutton_white_led_mode_off:
                    this.ledMode = AutoMode.OFF;
                    break;
            }
        }
        else
        {
            // On failure the stored mode is re-checked, undoing the user's tap, e.g. a failed move
            // from off to auto re-checks off.
            refreshLedMode();
        }
    }
}
