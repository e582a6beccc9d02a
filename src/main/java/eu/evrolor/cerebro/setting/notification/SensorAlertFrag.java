/*
 * Shows and edits a camera's sensor alert settings: motion tracking and its speed, front and back
 * PIR sensors, the audio sensor with its sensitivity, and zone enhance. Last confirmed device
 * values live in enum fields that start as UNKNOWN. Reply events from the main-thread bus arrive
 * only between onResume and onPause; they overwrite those fields, and a refresh method then
 * redraws the widgets from them. Set replies copy widget state into the fields only on SUCCESS, so
 * a failed set reverts the controls on redraw. Device model and hardware version, for the camera
 * fixed in onCreate, decide which rows appear.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.cgi.request.EmptyRequest;
import app.cgi.request.trackingspeed.TrackingSpeedRequest;
import app.device.model.Ar3Device;
import app.device.model.Ar4Device;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.device.model.ICamProModel;
import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.ViewUtils;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.SettingActivity.ResultCode;
import eu.evrolor.cerebro.setting.SettingContract;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.ZoneEnhanceState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.hardware.IoSettings;
import eu.evrolor.cerebro.setting.hardware.TrackingSpeed;
import eu.evrolor.cerebro.setting.alert.AlertModeSettingHolder;
import eu.evrolor.cerebro.setting.alert.AlertReply;
import eu.evrolor.cerebro.setting.alert.BooleanPair;
import eu.evrolor.cerebro.setting.alert.ContactRecord;
import eu.evrolor.cerebro.setting.alert.SensitivityCapability;
import eu.evrolor.cerebro.setting.alert.SettingActivityLink;
import eu.evrolor.cerebro.setting.alert.AlertModeReplyEvent;
import eu.evrolor.cerebro.setting.alert.MotionTrackReplyEvent;
import com.squareup.otto.Subscribe;

public class SensorAlertFrag extends SettingFragment {
    @InjectView(R.id.switch_motion_track) Switch mSwitchMotionTrack;
    @InjectView(R.id.switch_front_pir) Switch mSwitchFrontPirSensor;
    @InjectView(R.id.switch_back_pir) Switch mSwitchBackPirSensor;
    @InjectView(R.id.switch_audio_sensor) Switch mSwitchAudioSensor;
    @InjectView(R.id.layoutSettingZoneEnhance) LinearLayout mLayoutSettingZoneEnhance;
    @InjectView(R.id.layoutSettingFrontMotionSensor) LinearLayout mLayoutSettingFrontMotionSensor;
    @InjectView(R.id.layoutSettingAR4MotionSensor) LinearLayout mLayoutSettingAR4MotionSensor;
    @InjectView(R.id.switch_front_pir_ar4) Switch mSwitchFrontPirSensorAR4;
    @InjectView(R.id.audio_sensor_sensitivity_group) RadioGroup mAudioSensitivityGroup;
    @InjectView(R.id.button_max) RadioButton mBtnAudioSensitivityMax;
    @InjectView(R.id.button_medium) RadioButton mBtnAudioSensitivityMedium;
    @InjectView(R.id.button_low) RadioButton mBtnAudioSensitivityLow;
    @InjectView(R.id.alert_front_pir) TextView mFrontPirTxt;
    @InjectView(R.id.switch_alert_zone_enhance) Switch mSwitchZoneEnhance;

    /**
     * Last confirmed alert settings. Before any reply, a redraw shows the sensor switches off and
     * no audio sensitivity chosen.
     */
    private CaptureType alertType;
    private QualityLevel audioSensitivity;
    /**
     * UNKNOWN means no zone reply yet, and refreshZoneEnhance then hides the zone enhance row.
     */
    ZoneEnhanceState zoneEnhanceState;
    private FrontPirState frontPirState;
    private BackPirState backPirState;
    private AudioSensorState audioSensorState;
    private String cameraId;

    /**
     * Video clip flags from onGetVideoClipSettingReply. Both default to false, so they only change
     * alertType for an AlertReply that arrives after that reply.
     */
    private boolean videoClipEnabled;
    private boolean videoClipAudioEnabled;

    public SensorAlertFrag() {
        alertType = CaptureType.UNKNOWN;
        audioSensitivity = QualityLevel.UNKNOWN;
        zoneEnhanceState = ZoneEnhanceState.UNKNOWN;
        frontPirState = FrontPirState.UNKNOWN;
        backPirState = BackPirState.UNKNOWN;
        audioSensorState = AudioSensorState.UNKNOWN;
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
        // The camera is fixed at creation: every later lookup uses this id, so changing the
        // current camera in the store does not retarget an existing fragment.
        cameraId = CameraStore.getInstance().getCurrentCamera().getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_sensor_alert, container, false);
        // Fills the annotated fields through the injector; it must run before any field use below,
        // such as mFrontPirTxt.
        ButterKnife.inject(this, view);

        // Built here only for visibility decisions; refreshSensorSwitches and refreshZoneEnhance
        // each build their own from the same camera id.
        DeviceModel2 deviceModel = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(cameraId));

        // Each call receives a feature and a row id; the audio alert row is submitted for both
        // ALERT and AUDIO_SENSOR.
        DeviceFactory.hideUnsupportedView(FeatureType.MOTION_TRACK, R.id.layoutSettingMotionTrack, getActivity(), view, deviceModel);
        DeviceFactory.hideUnsupportedView(FeatureType.BACK_MOTION_SENSOR, R.id.layoutSettingBackMotionSensor, getActivity(), view, deviceModel);
        DeviceFactory.hideUnsupportedView(FeatureType.ALERT, R.id.layoutSettingMotionSensor, getActivity(), view, deviceModel);
        DeviceFactory.hideUnsupportedView(FeatureType.ALERT, R.id.layoutSettingAudioAlert, getActivity(), view, deviceModel);
        DeviceFactory.hideUnsupportedView(FeatureType.AUDIO_SENSOR, R.id.layoutSettingAudioAlert, getActivity(), view, deviceModel);

        // For ICamPro and AR3 models, the front sensor label is replaced with the motion alerts
        // string.
        if (deviceModel instanceof ICamProModel || deviceModel instanceof Ar3Device){
            String name = requireContext().getResources().getString(R.string.motion_alerts);
            mFrontPirTxt.setText(name);
        }

        int capabilities = CameraStore.getInstance().getCamera(cameraId).getHardwareVersion();
        // Tests bit 12 of the hardware version. For example, 0x1000 gives (0x1000>>12)&1 = 1, so
        // an ICamPro model with that bit set loses both the motion track row and the back motion
        // sensor row, whatever hideUnsupportedView did above.
        if (deviceModel instanceof ICamProModel && ((capabilities>>12)&0x1) == 1) {
            view.findViewById(R.id.layoutSettingMotionTrack).setVisibility(View.GONE);
            view.findViewById(R.id.layoutSettingBackMotionSensor).setVisibility(View.GONE);
        }

        // The two tracking speed buttons and the group each get a click listener bound to this
        // fragment, attached once here and not in the refresh methods.
        final RadioGroup trackingSensitivityGroup = (RadioGroup) view.findViewById(R.id.motionTracking_sensitivityBlock);
        trackingSensitivityGroup.findViewById(R.id.motionTracking_standard).setOnClickListener(new SensorAlertCancelListener(this));
        trackingSensitivityGroup.findViewById(R.id.motionTracking_moreSensitivity).setOnClickListener(new SensorAlertConfirmListener(this));
        trackingSensitivityGroup.setOnClickListener(new NoOpClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, which nulls every bound widget field.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops bus delivery while paused; replies posted meanwhile do not reach this fragment,
        // which is why onResume redraws.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before redrawing so replies can start arriving. The sensor and zone redraws
        // use the stored fields, while the motion track redraw reads the host status.
        MainThreadProvider.getInstance().register(this);
        // refreshZoneEnhance enables the zone switch from mSwitchFrontPirSensor.isChecked(), and
        // refreshSensorSwitches sets that switch from frontPirState; hence the second call after
        // it.
        refreshZoneEnhance();
        refreshMotionTrackSwitch();
        refreshSensorSwitches();
        // 前面センサーのスイッチ状態を反映するため再度更新
        refreshZoneEnhance();
    }

    @Override
    public void refresh() {
        // Disables each sensor switch and the front sensor row, then dims their containers below.
        mSwitchMotionTrack.setEnabled(false);
        mSwitchBackPirSensor.setEnabled(false);
        mSwitchFrontPirSensor.setEnabled(false);
        mSwitchFrontPirSensorAR4.setEnabled(false);
        mLayoutSettingFrontMotionSensor.setEnabled(false);
        mSwitchAudioSensor.setEnabled(false);
    	// 次に、すべてを薄灰色化
        getView().findViewById(R.id.motionTrackingSensitivity_title).setAlpha(0.4f);
        ((View)mSwitchFrontPirSensor.getParent()).setAlpha(0.4f);
        ((View)mSwitchFrontPirSensorAR4.getParent()).setAlpha(0.4f);
        ((View)mSwitchBackPirSensor.getParent()).setAlpha(0.4f);
        ((View)mSwitchMotionTrack.getParent()).setAlpha(0.4f);
        ((View)mSwitchAudioSensor.getParent().getParent()).setAlpha(0.4f);
    }

    // ==================================================================================================================
    // ===================== [ Reply Handlers ] =========================================================================
    // ==================================================================================================================

    @Subscribe
    public void onGetAlertReply(AlertReply reply) {
        // Copies all five values from the reply. The redraw below uses the PIR states, the audio
        // state and the sensitivity, while alertType is only stored.
        frontPirState = reply.frontPirState;
        backPirState = reply.backPirState;
        audioSensorState = reply.audioSensor;
        audioSensitivity = reply.audioSensitivity;
        alertType = reply.alertMessageType;
        // ビデオクリップ設定が両方有効ならビデオとして扱う
        if (alertType == CaptureType.TEXTSHOT && videoClipEnabled && videoClipAudioEnabled) {
            // Example: TEXTSHOT with first=true and second=true becomes VIDEO, while TEXTSHOT with
            // either flag false stays TEXTSHOT. Other types pass through unchanged.
            alertType = CaptureType.VIDEO;
        }
        refreshSensorSwitches();
    }

    private void refreshSensorSwitches() {
        // The listener goes off, the state is set, then a listener goes back on. setChecked fires
        // OnCheckedChangeListener, so without the detach a redraw would look like a user toggle.
        mSwitchFrontPirSensor.setOnCheckedChangeListener(null);
        mSwitchFrontPirSensor.setChecked(frontPirState == FrontPirState.ON);
        mSwitchFrontPirSensor.setOnCheckedChangeListener(new SensorAlertMainToggleListener(this));

        mSwitchBackPirSensor.setOnCheckedChangeListener(null);
        mSwitchBackPirSensor.setChecked(backPirState == BackPirState.ON);
        mSwitchBackPirSensor.setOnCheckedChangeListener(new SensorAlertTriggerListener(this));

        mSwitchAudioSensor.setOnCheckedChangeListener(null);
        mSwitchAudioSensor.setChecked(audioSensorState == AudioSensorState.ON);
        mSwitchAudioSensor.setOnCheckedChangeListener(new SensorAlertToggleListener(this));

        ViewUtils.setOnCheckedChangeListener(mAudioSensitivityGroup, new SensitivityClickListener(this));
        // Maps the stored level onto one button. UNKNOWN clears the group, and any value without a
        // case leaves the current selection as it is.
        switch (audioSensitivity) {
            case UNKNOWN:
                ViewUtils.clearCheck(mAudioSensitivityGroup);
                break;
            case MAX:
                mBtnAudioSensitivityMax.setChecked(true);
                break;
            case MEDIUM:
                mBtnAudioSensitivityMedium.setChecked(true);
                break;
            case LOW:
                mBtnAudioSensitivityLow.setChecked(true);
                break;
        }
        // The sensitivity buttons can be used only while the audio sensor is ON; OFF and UNKNOWN
        // both disable them.
        boolean enabled = (audioSensorState == AudioSensorState.ON);
        ViewUtils.setEnabledRecursive(mAudioSensitivityGroup, enabled);

        //AR4の場合は設定画面変更
        mSwitchFrontPirSensorAR4.setVisibility(View.GONE);
        // On AR4, the regular front sensor row is hidden and the AR4 switch is shown; other models
        // get the AR4 switch hidden and the front row left as it was.
        DeviceModel2 deviceModel = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(cameraId));
        if(deviceModel instanceof Ar4Device ) {
            Logger.buildLogMessage("AR4 case..");
            mLayoutSettingFrontMotionSensor.setVisibility(View.GONE);
            mSwitchFrontPirSensorAR4.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onSetAlertModeReply(AlertModeReplyEvent reply) {
        Logger.buildLogMessage("Result: " + reply.activity);
        // On SUCCESS, the widget values become the stored state; on any other code the fields keep
        // their old values and the redraw below puts the widgets back. Example: the user turns the
        // back PIR on, the reply fails, backPirState stays OFF, and the switch is unchecked again.
        if (reply.activity == ResultCode.SUCCESS) {
            frontPirState = mSwitchFrontPirSensor.isChecked() ? FrontPirState.ON : FrontPirState.OFF;
            backPirState = mSwitchBackPirSensor.isChecked() ? BackPirState.ON : BackPirState.OFF;
            audioSensorState = mSwitchAudioSensor.isChecked() ? AudioSensorState.ON : AudioSensorState.OFF;
            // With no button checked, the id is -1, which matches no case, so audioSensitivity
            // keeps its old value.
            switch (mAudioSensitivityGroup.getCheckedRadioButtonId()) {
                case R.id.button_max:
                    audioSensitivity = QualityLevel.MAX;
                    break;
                case R.id.button_medium:
                    audioSensitivity = QualityLevel.MEDIUM;
                    break;
                case R.id.button_low:
                    audioSensitivity = QualityLevel.LOW;
                    break;
            }
        }
        refreshSensorSwitches();
    }

    private void refreshZoneEnhance() {
        // With no zone reply yet, the row is hidden. Otherwise the switch shows ON or OFF and can
        // be used only while the front PIR switch is checked.
        if (zoneEnhanceState == ZoneEnhanceState.UNKNOWN) {
            mLayoutSettingZoneEnhance.setVisibility(View.GONE);
        } else {
            mSwitchZoneEnhance.setOnCheckedChangeListener(null);
            mSwitchZoneEnhance.setChecked(zoneEnhanceState == ZoneEnhanceState.ON);
            mSwitchZoneEnhance.setEnabled(mSwitchFrontPirSensor.isChecked());
            mSwitchZoneEnhance.setOnCheckedChangeListener(new SensorAlertModeListener(this));
            mLayoutSettingZoneEnhance.setVisibility(View.VISIBLE);
        }

        //AR4の場合は設定画面変更
        mLayoutSettingAR4MotionSensor.setVisibility(View.GONE);
        DeviceModel2 deviceModel = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(cameraId));
        // On AR4, the zone state is shown on the AR4 front sensor switch, and the zone row is
        // hidden even when the state is known. The same listener swap keeps this redraw from
        // counting as input.
        if(deviceModel instanceof Ar4Device ) {
            mLayoutSettingAR4MotionSensor.setVisibility(View.VISIBLE);
            mLayoutSettingZoneEnhance.setVisibility(View.GONE);

            mSwitchFrontPirSensorAR4.setOnCheckedChangeListener(null);
            mSwitchFrontPirSensorAR4.setChecked(zoneEnhanceState == ZoneEnhanceState.ON);
            mSwitchFrontPirSensorAR4.setOnCheckedChangeListener(new SensorAlertSyncListener(this));
        }
    }

    @Subscribe
    public void onGetAlertZoneSettingReply(ContactRecord reply) {
        // Stores the zone state and redraws; a reply of UNKNOWN hides the zone row again.
        zoneEnhanceState = reply.settings;
        refreshZoneEnhance();
    }

    @Subscribe
    public void onSetAlertZoneEnhanceReply(SettingActivityLink reply) {
        // On success, the committed value is read from whichever switch this model displays, the
        // AR4 switch or the zone switch. Otherwise the stored state is kept and the redraw reverts
        // the switch.
        if (reply.activity == ResultCode.SUCCESS) {
            DeviceModel2 deviceModel = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(cameraId));
            if(deviceModel instanceof Ar4Device ) {
                boolean ischeck = mSwitchFrontPirSensorAR4.isChecked();
                zoneEnhanceState = (ischeck ? ZoneEnhanceState.ON : ZoneEnhanceState.OFF);
            }else{
                boolean ischeck = mSwitchZoneEnhance.isChecked();
                zoneEnhanceState = (ischeck ? ZoneEnhanceState.ON : ZoneEnhanceState.OFF);
            }
        }
        refreshZoneEnhance();
    }


    @Subscribe
    public void onGetVideoClipSettingReply(BooleanPair reply) {
        // Only stores the flags without redrawing; they are read on the next AlertReply.
        videoClipEnabled = reply.first;
        videoClipAudioEnabled = reply.second;
    }

    @Subscribe
    public void onGetMotionTrackReply(AlertModeSettingHolder reply) {
        // The reply's content is not used; the switch is redrawn from the host's status JSON.
        refreshMotionTrackSwitch();
    }

    private void refreshMotionTrackSwitch() {
        // Reads the enabled flag from the host status JSON each time rather than from a field, so
        // it needs getSettingHost() and its status value.
        boolean isOn = new IoSettings(getSettingHost().getStatus().getValue().getJson()).isEnabled();
        mSwitchMotionTrack.setOnCheckedChangeListener(null);
        mSwitchMotionTrack.setChecked(isOn);
        mSwitchMotionTrack.setOnCheckedChangeListener(new SensorAlertEnableListener(this));

        // The speed block follows the switch: enabled and fully opaque when the switch is on,
        // disabled and dimmed to 0.4 when it is off.
        updateMotionTrackSensitivity(isOn);
    }

    void updateMotionTrackSensitivity(boolean mainToggleValue) {
        // Whether the title and block show at all comes from SensitivityCapability for the
        // hardware version, and this is applied even when the switch is off.
        int visibility = new SensitivityCapability(CameraStore.getInstance().getCamera(cameraId).getHardwareVersion()).getVisibility();
        getView().findViewById(R.id.motionTrackingSensitivity_title).setVisibility(visibility);
        RadioGroup sensitivityBlock = (RadioGroup) getView().findViewById(R.id.motionTracking_sensitivityBlock);
        sensitivityBlock.setVisibility(visibility);
        sensitivityBlock.setEnabled(mainToggleValue);
        // setEnabled on a RadioGroup does not reach its children, so each button is set as well.
        for (int i=0; i < sensitivityBlock.getChildCount(); i++) {
            sensitivityBlock.getChildAt(i).setEnabled(mainToggleValue);
        }
        getView().findViewById(R.id.motionTrackingSensitivity_title).setAlpha(mainToggleValue ? 1.0f : 0.4f);
        sensitivityBlock.setAlpha(mainToggleValue ? 1.0f : 0.4f);

        // Fast tracking checks the more-sensitivity button, and any other speed checks standard.
        // setChecked does not fire the click listeners attached in onCreateView.
        boolean isFastTracking = new TrackingSpeed(getSettingHost().getStatus().getValue().getJson()).isFastTracking();
        if (isFastTracking) {
            ((RadioButton)sensitivityBlock.findViewById(R.id.motionTracking_moreSensitivity)).setChecked(true);
        }
        else {
            ((RadioButton)sensitivityBlock.findViewById(R.id.motionTracking_standard)).setChecked(true);
        }
        // Skips the radio drawable transition, so the redrawn selection appears at once.
        sensitivityBlock.jumpDrawablesToCurrentState();
    }

    @Subscribe
    public void onSetMotionTrackReply(MotionTrackReplyEvent reply) {
        // On SUCCESS, the switch's state is recorded through enable or disable on an IoSettings
        // built from the host status JSON. On failure, the switch is redrawn from that status,
        // which undoes the user's toggle.
        if (reply.item == ResultCode.SUCCESS) {
            IoSettings iosettings = new IoSettings(getSettingHost().getStatus().getValue().getJson());
            if (mSwitchMotionTrack.isChecked()) {
                    iosettings.enable();
            }
            else {
                    iosettings.disable();
            }
        }
        else {
            refreshMotionTrackSwitch();
        }
    }

    // ==================================================================================================================
    // ===================== [ Action Helpers ] =========================================================================
    // ==================================================================================================================

    void sendVideoClipFlag(boolean enabled) {
        SettingContract host = getSettingHost();
        // Without a settings host, nothing is sent and no callback is made.
        if (host == null) return;
        boolean requestMode = (enabled ? true : false);
        // The flag becomes the TrackingSpeedRequest mode, and SensorAlertCallback receives the
        // same value along with this fragment.
        TrackingSpeedRequest sensorRequest = new TrackingSpeedRequest(new EmptyRequest(), requestMode);
        host.setDeviceInfo(sensorRequest, new SensorAlertCallback(this, requestMode));
    }

}
