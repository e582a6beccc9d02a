/*
 * Settings fragment for choosing how an alert is delivered (text, text with snapshot, or video
 * clip), keeping a radio group in step with device replies that arrive as @Subscribe events from
 * MainThreadProvider. onResume registers for events and onPause unregisters, so the handlers run
 * only while the fragment is resumed. Reply handlers store alert, microphone, recording and
 * video-clip state in fields, and each handler that changes alertMessageType ends by calling
 * updateAlertTypeSelection to redraw the buttons. sendAlertMessageType turns a chosen type into a
 * VideoClipRequest or a SensorAlertUpdateEvent, and the set replies then confirm the on-screen
 * choice or roll it back.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.ViewUtils;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.PowerState;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.AlertReply;
import eu.evrolor.cerebro.setting.alert.BoolHolder;
import eu.evrolor.cerebro.setting.alert.VideoClipRequest;
import eu.evrolor.cerebro.setting.alert.BooleanPair;
import eu.evrolor.cerebro.setting.alert.SensorAlertUpdateEvent;
import eu.evrolor.cerebro.setting.alert.AlertModeReplyEvent;
import eu.evrolor.cerebro.setting.alert.SettingListenerFlag;
import eu.evrolor.cerebro.setting.holder.PowerStateHolder;
import eu.evrolor.cerebro.setting.holder.SettingBundle;
import eu.evrolor.cerebro.setting.recording.RecordingState;

/**
 * Setting alert Format
 */
public class CaptureFormatFrag extends SettingFragment {
    /**
     * Filled by CaptureFormatFrag$$ViewInjector in onCreateView and nulled in onDestroyView, so
     * these views are usable only between those two calls.
     */
    @InjectView(R.id.alert_method_group)
    RadioGroup mAlertTypeGroup;

    @InjectView(R.id.button_alert_video)
    RadioButton mBtnAlertMessageVideo;

    @InjectView(R.id.button_alert_snapshot)
    RadioButton mBtnAlertMessageShot;

    @InjectView(R.id.button_alert_text)
    RadioButton mBtnAlertMessageText;

    // flag to indicate whether the video clip recording is supported
    private boolean videoClipSupported = false;

    // state of VideoClip recording
    private boolean videoClipEnabled = false;

    // recording status of the device
    private boolean recording = false;

    // sensor alert state
    private AudioSensorState alertState = AudioSensorState.UNKNOWN;

    // microphone state
    private PowerState audioSensorState = PowerState.UNKNOWN;

    // message type
    private CaptureType alertMessageType = CaptureType.UNKNOWN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.component_setting_capture_format, container, false);
        ButterKnife.inject(this, view);

        // Looks the current camera up again by its id, builds a device model from it, and passes
        // that model to DeviceFactory.hideUnsupportedView with FeatureType.ALERT and the
        // alert-mode layout id.
        final DeviceModel2 model = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(CameraStore.getInstance().getCurrentCamera().getId()));
        DeviceFactory.hideUnsupportedView(FeatureType.ALERT, R.id.layoutSettingAlertMode, getActivity(), view, model);
        return view;
    }

    @Override
    public void refresh() {
        // With no activity the fragment is detached and there is nothing to update.
        if (getActivity() == null) {
            return;
        }
        // update alert media type button in disabled state
        mBtnAlertMessageText.setEnabled(false);
        mBtnAlertMessageShot.setEnabled(false);
        mBtnAlertMessageVideo.setEnabled(false);

        mAlertTypeGroup.setEnabled(false);
        mAlertTypeGroup.setAlpha(0.4f);
        ((View) mAlertTypeGroup.getParent()).setAlpha(0.4f);
    }

    // onclick listener for checking alert type button
    private View.OnClickListener checkListener = new CaptureFormatClickListener(this);

    // update screen items
    private void updateAlertTypeSelection() {

        // Attaches checkListener, a CaptureFormatClickListener holding this fragment, through
        // ViewUtils each time the selection is redrawn.
        ViewUtils.setOnCheckedChangeListener(mAlertTypeGroup, checkListener);
        // Each known type checks one button and UNKNOWN clears the group; any other CaptureType
        // constant falls to default and throws, so a new type needs its own case here.
        switch (alertMessageType) {
            case UNKNOWN:
                ViewUtils.clearCheck(mAlertTypeGroup);
                break;
            case VIDEO:
                mBtnAlertMessageVideo.setChecked(true);
                break;
            case TEXT:
                mBtnAlertMessageText.setChecked(true);
                break;
            case TEXTSHOT:
                mBtnAlertMessageShot.setChecked(true);
                break;
            default:
                throw new RuntimeException("Shouldn't be here.");
        }

        // Sync the drawable state.
        mBtnAlertMessageShot.jumpDrawablesToCurrentState();
        mBtnAlertMessageVideo.jumpDrawablesToCurrentState();
        mBtnAlertMessageText.jumpDrawablesToCurrentState();
        mAlertTypeGroup.jumpDrawablesToCurrentState();
    }

    /**
     * Alert setting reply; a snapshot alert is shown as video when video clips are on.
     */
    @Subscribe
    public void onGetAlertReply(AlertReply r) {
        // sensor alert state
        alertState = r.audioSensor;
        // alertState is kept for the microphone check in onSetAlertModeReply. Example: a reply of
        // TEXTSHOT with videoClipSupported and videoClipEnabled both true checks the video button;
        // if either is false the snapshot button stays checked.
        alertMessageType = r.alertMessageType;
        if (alertMessageType == CaptureType.TEXTSHOT && this.videoClipSupported
                && this.videoClipEnabled) {
            alertMessageType = CaptureType.VIDEO;
        }
        updateAlertTypeSelection();
    }

    /**
     * RecordingStatusUpdate reply
     */
    @Subscribe
    public void onGetRecordingStatusReply(RecordingState r) {
        // recording status of device
        recording = r.changed;
    }

    /**
     * Get VideoClipSetting reply
     */
    @Subscribe
    public void onGetVideoClipSettingReply(BooleanPair r) {
        // first is the support flag and second the enabled flag. The enabled value is re-posted as
        // a BoolHolder, and the TEXTSHOT-to-VIDEO mapping from onGetAlertReply is applied again
        // here, so the result is the same whichever reply arrives first.
        Logger.logDebug("r.isVideoClipSupported: " + r.first);
        Logger.logDebug("r.isVideoClipEnabled: " + r.second);
        this.videoClipSupported = r.first;
        this.videoClipEnabled = r.second;
        MainThreadProvider.getInstance().post(new BoolHolder(videoClipEnabled));
        // update UI
        if (this.videoClipSupported) {
            mBtnAlertMessageVideo.setVisibility(View.VISIBLE);
            if (alertMessageType == CaptureType.TEXTSHOT && videoClipEnabled) {
                alertMessageType = CaptureType.VIDEO;
            }
            updateAlertTypeSelection();
        } else {
            // When video clips are unsupported the button is removed and the selection is not
            // redrawn.
            mBtnAlertMessageVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Get VolumeSetting reply
     */
    @Subscribe
    public void onGetVolumeSettingReply(SettingBundle r) {
        // microphone state
        audioSensorState = r.powerState;
    }

    /**
     * SetAlertMode reply
     */
    @Subscribe
    public void onSetAlertModeReply(AlertModeReplyEvent r) {
        Logger.logDebug("Result: " + r.activity);
        // On success the stored type is taken from the button that is checked now; if none is
        // checked (id -1), no case matches and the type is kept.
        if (r.activity == SettingActivity.ResultCode.SUCCESS) {
            switch (mAlertTypeGroup.getCheckedRadioButtonId()) {
                case R.id.button_alert_snapshot:
                    alertMessageType = CaptureType.TEXTSHOT;
                    break;
                case R.id.button_alert_text:
                    alertMessageType = CaptureType.TEXT;
                    break;
                case R.id.button_alert_video:
                    alertMessageType = CaptureType.VIDEO;
                    break;
            }

            // if alert is on and microphone is off, turn on microphone
            if (alertState == AudioSensorState.ON && audioSensorState == PowerState.OFF) {
                Logger.logDebug("When the audio sensor is turned on, microphone will be turned on too");
                // Only a request is posted; audioSensorState changes only when a later
                // SettingBundle reply arrives.
                MainThreadProvider.getInstance().post(new PowerStateHolder(PowerState.ON));
            }
        }
        // Runs on success and on failure alike, so a rejected change puts the check back on the
        // last confirmed alertMessageType.
        updateAlertTypeSelection();
    }

    /**
     * Send the alert message type to device
     */
    void sendAlertMessageType(CaptureType type) {
        // With video clips supported, the choice goes out only as a video-clip switch: VIDEO turns
        // clips on, any other type turns them off, and onSetVideoClipReply then posts the alert
        // type. Without support, the type is posted directly.
        if (this.videoClipSupported) {
            if (type == CaptureType.VIDEO) {
                if (!recording) {
                    // VIDEO while the device is not recording is refused: a message is shown, no
                    // request is sent, and the redraw restores the stored type.
                    UiHelper.showMessageRes(getActivity(), R.string.alert_vclip_no_recording);
                    updateAlertTypeSelection();
                } else {
                    MainThreadProvider.getInstance().post(new VideoClipRequest(true));
                }
            } else {
                MainThreadProvider.getInstance().post(new VideoClipRequest(false));
            }
        } else {
            // Only the capture type carries a value; every sensor, quality and alarm field is
            // UNKNOWN.
            MainThreadProvider.getInstance().post(new SensorAlertUpdateEvent(FrontPirState.UNKNOWN,
                    BackPirState.UNKNOWN, AudioSensorState.UNKNOWN, QualityLevel.UNKNOWN, IntruderAlarmState.UNKNOWN, type));
        }
    }

    /**
     * SetVideoClip reply
     */
    @Subscribe
    public void onSetVideoClipReply(SettingListenerFlag r) {
        Logger.logDebug("Result: " + r.listener);
        Logger.logDebug("IsVideoClipEnabled: " + r.enabled);
        // Cases on success: clips enabled, or the snapshot button checked, posts TEXTSHOT,
        // matching onGetAlertReply, which shows TEXTSHOT as VIDEO when clips are on. Clips off
        // with text checked posts TEXT. Clips off with video or nothing checked posts no alert
        // type. A failed reply changes nothing.
        if (r.listener == SettingActivity.ResultCode.SUCCESS) {
            this.videoClipEnabled = r.enabled;
            // Re-posts the confirmed flag the same way onGetVideoClipSettingReply does.
            MainThreadProvider.getInstance().post(new BoolHolder(videoClipEnabled));
            if (!videoClipEnabled
                    && mAlertTypeGroup.getCheckedRadioButtonId() != R.id.button_alert_snapshot) {
                if (mAlertTypeGroup.getCheckedRadioButtonId() == R.id.button_alert_text) {
                    MainThreadProvider.getInstance().post(new SensorAlertUpdateEvent(FrontPirState.UNKNOWN,
                            BackPirState.UNKNOWN, AudioSensorState.UNKNOWN, QualityLevel.UNKNOWN, IntruderAlarmState.UNKNOWN, CaptureType.TEXT));
                }
            } else {
                MainThreadProvider.getInstance().post(new SensorAlertUpdateEvent(FrontPirState.UNKNOWN,
                        BackPirState.UNKNOWN, AudioSensorState.UNKNOWN, QualityLevel.UNKNOWN, IntruderAlarmState.UNKNOWN, CaptureType.TEXTSHOT));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; onPause has already unregistered from the bus by this point in
        // the fragment lifecycle, so no handler touches the cleared fields.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while the fragment is paused are not delivered to it.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);

        // Redraws from the stored fields, which survive a pause, so the selection shows the last
        // known state before new replies arrive.
        updateAlertTypeSelection();
    }
}
