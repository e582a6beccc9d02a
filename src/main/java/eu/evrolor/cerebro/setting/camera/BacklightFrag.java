/*
 * Shows and edits a camera's backlight compensation, LED light mode and LED light strength, and
 * talks to the rest of the app only through events on the main-thread bus. User clicks post
 * request events. BacklightReply and LightSettingReply deliver the current values, while
 * ActivityResultRef, ActivityResultBinder and ActivityResultSlot report the result of a set; after
 * either kind of reply the fragment updates its state fields and redraws. The fields
 * compensationState, lightMode and lightStrength hold the last confirmed values, while the checked
 * buttons may show a choice that is still pending. The fragment is registered on the bus only from
 * onResume to onPause, so replies sent while it is paused are not received.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.mainthread.MainThreadProvider;
import app.device.model.Ar3Device;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.ViewUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.LedLightMode;
import eu.evrolor.cerebro.setting.LightStrength;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.BacklightState;
import eu.evrolor.cerebro.setting.misc.ActivityResultBinder;
import eu.evrolor.cerebro.setting.misc.ActivityResultRef;
import eu.evrolor.cerebro.setting.misc.ActivityResultSlot;
import eu.evrolor.cerebro.setting.misc.LightModeRequest;
import eu.evrolor.cerebro.setting.misc.BacklightReply;
import eu.evrolor.cerebro.setting.misc.ProfileHolder;
import eu.evrolor.cerebro.setting.misc.LightSettingReply;
import com.squareup.otto.Subscribe;

public class BacklightFrag extends SettingFragment {

    @InjectView(R.id.txt_setting_misc_Backlight_title)
    TextView mBacklightTitleTxt;
    @InjectView(R.id.switch_backlight_compensation)
    Switch mSwitchBacklightCompensation;

    @InjectView(R.id.light_mode_group)
    RadioGroup mLightModeGroup;
    @InjectView(R.id.button_light_mode_off)
    RadioButton mLightModeOff;
    @InjectView(R.id.button_light_mode_auto)
    RadioButton mLightModeAuto;
    @InjectView(R.id.button_light_mode_event)
    RadioButton mLightModeEvent;

    @InjectView(R.id.light_strength_group)
    RadioGroup mLightStrengthGroup;
    @InjectView(R.id.button_light_strength_normal)
    RadioButton mBtnLightStrengthNormal;
    @InjectView(R.id.button_light_strength_strong)
    RadioButton mBtnLightStrengthStrong;

    /**
     * Set from each LightSettingReply; when true, the AUTO button is hidden and an AUTO reply is
     * shown as EVENT.
     */
    private boolean isBackwardCompatible = false;
    /**
     * Set in onCreateView when the current camera's model id equals the KOOVA model code; it also
     * hides the AUTO button.
     */
    private boolean isKoovaModel = false;

    /**
     * These stay UNKNOWN until a reply arrives, and UNKNOWN clears the matching radio group
     * instead of checking a button.
     */
    private BacklightState compensationState = BacklightState.UNKNOWN;
    private LightStrength lightStrength = LightStrength.UNKNOWN;
    private LedLightMode lightMode = LedLightMode.UNKNOWN;

    /**
     * ON checks the switch, while OFF and UNKNOWN both leave it unchecked.
     */
    private void updateCompensationSwitch() {
        // Detach the listener so the programmatic change is not sent as a new setting
        mSwitchBacklightCompensation.setOnCheckedChangeListener(null);

        mSwitchBacklightCompensation.setChecked(compensationState == BacklightState.ON);

        // A new listener is attached after each redraw, so later user toggles post a
        // BacklightRequest again.
        mSwitchBacklightCompensation.setOnCheckedChangeListener(new BacklightCompensationListener(this));
    }

    /**
     * The redraw only reflects the fields, so it can be repeated at any time. Nothing in this
     * class makes AUTO visible again, so once it is hidden it stays hidden for this view.
     */
    private void updateLightModeViews() {
        if(isBackwardCompatible || isKoovaModel) {
            mLightModeAuto.setVisibility(View.GONE);
        }

        // Light mode
        switch (lightMode) {
            case UNKNOWN:
                ViewUtils.clearCheck(mLightModeGroup);
                break;
            case OFF:
                // setChecked does not fire the buttons' click listeners, so this redraw posts no
                // request.
                mLightModeOff.setChecked(true);
                break;
            case AUTO:
                mLightModeAuto.setChecked(true);
                break;
            case EVENT:
                mLightModeEvent.setChecked(true);
                break;
            default:
                break;
        }

        // Light strength
        boolean enabled = lightMode != LedLightMode.OFF;
        // Strength is disabled only when the confirmed mode is OFF; UNKNOWN, AUTO and EVENT keep
        // it enabled. For example, a reply with OFF greys out both strength buttons.
        ViewUtils.setEnabledRecursive(mLightStrengthGroup, enabled);

        switch (lightStrength) {
            case UNKNOWN:
                ViewUtils.clearCheck(mLightStrengthGroup);
                break;
            case NORMAL:
                mBtnLightStrengthNormal.setChecked(true);
                break;
            case STRONG:
                mBtnLightStrengthStrong.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the bound fields are nulled, the update methods must not run until onCreateView
        // injects the views again.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop receiving bus events
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receive bus events again and redraw
        MainThreadProvider.getInstance().register(this);

        // Redraws from the stored fields, which may lag the camera because replies sent while the
        // fragment was paused were missed.
        updateLightModeViews();
        updateCompensationSwitch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_backlight, container, false);
        ButterKnife.inject(this, view);

        // Hide the unsupported view from all fragments
        CameraStore.CameraSettings cam = CameraStore.getInstance().getCurrentCamera();
        // The device built from the current camera decides which feature section stays visible and
        // which title text is used.
        DeviceModel2 device = DeviceFactory.createDevice(cam);

        // Koova hides the auto light mode option
        if(cam.getModelId().equals(DeviceModel.KOOVA.modelCode)) {
            isKoovaModel = true;
        }

        // DeviceFactory decides from LED_LIGHT_MODE and the device whether the section with id
        // layoutSettingLed is hidden.
        DeviceFactory.hideUnsupportedView(FeatureType.LED_LIGHT_MODE, R.id.layoutSettingLed, getActivity(), view, device);

        if (device instanceof Ar3Device) {
            // On an Ar3Device the backlight title is replaced by the setting_misc_wdr string.
            mBacklightTitleTxt.setText(getResources().getString(R.string.setting_misc_wdr));
        }
        return view;
    }

    @Override
    public void refresh() {
        // Disables the switch and dims its parent to 40% opacity. This class never re-enables it,
        // and the radio groups are left unchanged.
        mSwitchBacklightCompensation.setEnabled(false);
        ((View) mSwitchBacklightCompensation.getParent()).setAlpha(0.4f);
    }

    @OnClick({R.id.button_light_mode_off, R.id.button_light_mode_auto,
            R.id.button_light_mode_event})
    public void onClickLightModeGroup(RadioButton btn) {
        // The UNKNOWN default is never posted, because any id not matched below throws instead.
        LedLightMode mode = LedLightMode.UNKNOWN;

        switch (btn.getId()) {
            case R.id.button_light_mode_off:
                mode = LedLightMode.OFF;
                break;
            case R.id.button_light_mode_auto:
                mode = LedLightMode.AUTO;
                break;
            case R.id.button_light_mode_event:
                mode = LedLightMode.EVENT;
                break;
            default:
                throw new IllegalArgumentException("Unknown light mode");
        }

        // Only a request is posted here; lightMode changes once onSetLightModeReply reports
        // SUCCESS and reads the mode back from the checked button.
        MainThreadProvider.getInstance().post(new LightModeRequest(mode));
    }

    @OnClick({R.id.button_light_strength_normal, R.id.button_light_strength_strong})
    public void onClickLightStrengthGroup(RadioButton btn) {
        LightStrength strength = LightStrength.UNKNOWN;

        switch (btn.getId()) {
            case R.id.button_light_strength_normal:
                strength = LightStrength.NORMAL;
                break;
            case R.id.button_light_strength_strong:
                strength = LightStrength.STRONG;
                break;
            default:
                throw new IllegalArgumentException("Unknown light strength");
        }

        // lightStrength is updated only when onSetLightStrengthReply reports SUCCESS.
        MainThreadProvider.getInstance().post(new ProfileHolder(strength));
    }

    //***********************************************************************************************************//
    //***********************************************BUS RECEIVER************************************************//
    //***********************************************************************************************************//
    @Subscribe
    public void onGetBackLightReply(BacklightReply result) {
        // Because the redraw detaches the listener, applying the reported state does not post a
        // new BacklightRequest.
        compensationState = result.value;
        updateCompensationSwitch();
    }

    @Subscribe
    public void onGetLightSettingReply(LightSettingReply r) {
        Logger.buildLogMessage("r.mode: " + r.lightMode);
        Logger.buildLogMessage("r.strength: " + r.lightStrength);
        lightMode = r.lightMode;
        lightStrength = r.lightStrength;

        // BC: [BackwardCompatible]
        if(isBackwardCompatible = r.backwardCompatible) {
            // The condition above both stores r.backwardCompatible and tests it. For example, mode
            // AUTO with backwardCompatible true ends with lightMode EVENT, because the AUTO button
            // is then hidden.
            if(lightMode == LedLightMode.AUTO) {
                Logger.buildLogMessage("Backward compatible, change from LightMode.AUTO to LightMode.EVENT");
                lightMode = LedLightMode.EVENT;
            }
        }
        updateLightModeViews();
    }

    @Subscribe
    public void onSetBackLightModeReply(ActivityResultRef r) {
        Logger.buildLogMessage("Result: " + r.value);
        // On SUCCESS the switch's checked position is taken as confirmed. On any other result
        // compensationState is kept, and the redraw below moves the switch back to it.
        if (r.value == SettingActivity.ResultCode.SUCCESS) {
            // Successfully changed
            compensationState = mSwitchBacklightCompensation.isChecked() ? BacklightState.ON
                    : BacklightState.OFF;
        }

        // Redraw
        updateCompensationSwitch();
    }

    @Subscribe
    public void onSetLightModeReply(ActivityResultBinder result) {
        Logger.buildLogMessage("Result: " + result.value);
        // On SUCCESS the checked mode button becomes lightMode, and a checked id of none (-1) or
        // any other id throws. On failure the redraw restores the last confirmed mode.
        if (result.value == SettingActivity.ResultCode.SUCCESS) {
            switch (mLightModeGroup.getCheckedRadioButtonId()) {
                case R.id.button_light_mode_off:
                    lightMode = LedLightMode.OFF;
                    break;
                case R.id.button_light_mode_auto:
                    lightMode = LedLightMode.AUTO;
                    break;
                case R.id.button_light_mode_event:
                    lightMode = LedLightMode.EVENT;
                    break;
                default:
                    throw new IllegalArgumentException("Wrong light mode argument");
            }
        }

        updateLightModeViews();
    }

    @Subscribe
    public void onSetLightStrengthReply(ActivityResultSlot result) {
        Logger.buildLogMessage("Result: " + result.value);
        // Same rule as the mode reply: on SUCCESS the checked strength button is adopted and none
        // checked throws, while on failure the previous strength is redrawn.
        if (result.value == SettingActivity.ResultCode.SUCCESS) {
            switch (mLightStrengthGroup.getCheckedRadioButtonId()) {
                case R.id.button_light_strength_normal:
                    lightStrength = LightStrength.NORMAL;
                    break;
                case R.id.button_light_strength_strong:
                    lightStrength = LightStrength.STRONG;
                    break;
                default:
                    throw new IllegalArgumentException("Wrong light strength argument");
            }
        }

        updateLightModeViews();
    }
}
