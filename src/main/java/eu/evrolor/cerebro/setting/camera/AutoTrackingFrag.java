/*
 * Shows and edits a camera's motion tracking setting as an on/off switch plus a two-option
 * sensitivity radio group. The current state is read from the setting host's status JSON. Toggling
 * the switch posts a MotionTrackRequest on the main-thread bus. The replies come back through the
 * two @Subscribe handlers, which either keep the new state or reload the stored one. The fragment
 * listens on the bus only between onResume and onPause, and onCreate must run before view creation
 * because it sets cameraId.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.CameraStore;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.device.model.ICamProModel;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.RecordState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.alert.AlertModeSettingHolder;
import eu.evrolor.cerebro.setting.alert.MotionTrackRequest;
import eu.evrolor.cerebro.setting.alert.SensitivityCapability;
import eu.evrolor.cerebro.setting.alert.MotionTrackReplyEvent;
import eu.evrolor.cerebro.setting.hardware.IoSettings;
import eu.evrolor.cerebro.setting.hardware.TrackingSpeed;


import app.mainthread.MainThreadProvider;
import com.squareup.otto.Subscribe;

public class AutoTrackingFrag extends SettingFragment {
    @InjectView(R.id.switch_motion_track)
    Switch mSwitchMotionTrack;
    /**
     * Id of the camera that was current at onCreate; all later CameraStore lookups here use this
     * id rather than asking for the current camera again.
     */
    private String cameraId;



    /**
     * Only posts the request and does not touch the switch; the outcome is handled in
     * onSetMotionTrackReply.
     */
    private void sendMotionTrackSetting(boolean isEnabled) {
        MainThreadProvider.getInstance().post(new MotionTrackRequest(isEnabled ? RecordState.ON : RecordState.OFF));
    }



    /**
     * The argument is the motion tracking on/off state: true enables the title, the group and each
     * radio button at full opacity, while false disables them and dims them to 0.4. Visibility
     * comes separately from SensitivityCapability for the camera's hardware version.
     */
    private void refreshSensitivityBlock(boolean withAnimation) {

        SensitivityCapability sensitivityCapabilityUtil = new SensitivityCapability(CameraStore.getInstance().getCamera(cameraId).getHardwareVersion());
        int visibility = sensitivityCapabilityUtil.getVisibility();

        getView().findViewById(R.id.motionTrackingSensitivity_title).setVisibility(visibility);
        final RadioGroup sensitivityBlock = (RadioGroup) getView().findViewById(R.id.motionTracking_sensitivityBlock);

        sensitivityBlock.setVisibility(visibility);
        sensitivityBlock.setEnabled(withAnimation);

        for (int i = 0; i < sensitivityBlock.getChildCount(); i++) {
            sensitivityBlock.getChildAt(i).setEnabled(withAnimation);
        }


        getView().findViewById(R.id.motionTrackingSensitivity_title).setAlpha(withAnimation ? 1f : 0.4f);

        sensitivityBlock.setAlpha(withAnimation ? 1f : 0.4f);

        // Fast tracking in the status selects the more-sensitive button, and any other value
        // selects standard.
        if (new TrackingSpeed(getSettingHost().getStatus().getValue().getJson()).isFastTracking()) {
            ((RadioButton) sensitivityBlock.findViewById(R.id.motionTracking_moreSensitivity)).setChecked(true);
        } else {
            ((RadioButton) sensitivityBlock.findViewById(R.id.motionTracking_standard)).setChecked(true);
        }
        // Skips the checked-state transition, so the restored selection shows without animating.
        sensitivityBlock.jumpDrawablesToCurrentState();
    }

    private void loadMotionTrackState() {
        boolean isEnabled = new IoSettings(getSettingHost().getStatus().getValue().getJson()).isEnabled();
        // The listener is removed while the stored state is applied. Otherwise setChecked would
        // fire onCheckedChanged and post a request echoing the value just loaded.
        mSwitchMotionTrack.setOnCheckedChangeListener(null);
        mSwitchMotionTrack.setChecked(isEnabled);
        mSwitchMotionTrack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                sendMotionTrackSetting(isChecked);
            }
        });
        refreshSensitivityBlock(isEnabled);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected switch, so mSwitchMotionTrack is null until the next onCreateView.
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
        // Registering lets the @Subscribe handlers receive bus events, paired with the unregister
        // in onPause; the state is then reloaded each time the fragment resumes.
        MainThreadProvider.getInstance().register(this);
        loadMotionTrackState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraId = CameraStore.getInstance().getCurrentCamera().getId();
    }

    @Override
    public void refresh() {
        // Gives the switch row and the sensitivity title a disabled look at 0.4 opacity.
        mSwitchMotionTrack.setEnabled(false);
        getView().findViewById(R.id.motionTrackingSensitivity_title).setAlpha(0.4f);
        ((View) mSwitchMotionTrack.getParent()).setAlpha(0.4f);
    }

    @Subscribe
    public void onGetMotionTrackReply(AlertModeSettingHolder reply) {
        // The event's content is not read; any AlertModeSettingHolder event simply reloads the
        // switch and sensitivity block from the host status.
        loadMotionTrackState();
    }

    @Subscribe
    public void onSetMotionTrackReply(MotionTrackReplyEvent reply) {
        // On success, the IoSettings built from the status is enabled or disabled to match the
        // switch, and the sensitivity block follows. On failure, loadMotionTrackState resets the
        // switch from the status, undoing the user's toggle.
        if (reply.item == SettingActivity.ResultCode.SUCCESS) {
            IoSettings motionTracking = new IoSettings(getSettingHost().getStatus().getValue().getJson());
            if (mSwitchMotionTrack.isChecked()) {
                motionTracking.enable();
            } else {
                motionTracking.disable();
            }
            refreshSensitivityBlock(mSwitchMotionTrack.isChecked());
        } else {
            loadMotionTrackState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.component_setting_auto_tracking, container, false);
        ButterKnife.inject(this, rootView);
        DeviceModel2 p = DeviceFactory.createDevice(CameraStore.getInstance().getCamera(cameraId));
        // The device model built for this camera decides whether the motion tracking row stays
        // visible for MOTION_TRACK.
        DeviceFactory.hideUnsupportedView(FeatureType.MOTION_TRACK, R.id.layoutSettingMotionTrack, getActivity(), rootView, p);

        int capabilities = CameraStore.getInstance().getCamera(cameraId).getHardwareVersion();
        // On this model variant, bit 12 of the capability flags hides the motion tracking row
        if (p instanceof ICamProModel && ((capabilities >> 12) & 0x01) == 1) {
            // For example, a hardware version of 0x1000 gives (0x1000 >> 12) & 1 = 1, so the row
            // is hidden, while 0x0FFF gives 0 and the row stays.
            rootView.findViewById(R.id.layoutSettingMotionTrack).setVisibility(View.GONE);
        }

        RadioGroup sensitivityBlock = (RadioGroup) rootView.findViewById(R.id.motionTracking_sensitivityBlock);
        // Each sensitivity button gets its own click listener class, constructed with this
        // fragment.
        sensitivityBlock.findViewById(R.id.motionTracking_standard).setOnClickListener(new StandardSensitivityClickListener(this));
        sensitivityBlock.findViewById(R.id.motionTracking_moreSensitivity).setOnClickListener(new MoreSensitivityClickListener(this));
        // A click on the group itself changes no setting; it only skips drawable transitions while
        // tracking is on.
        sensitivityBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitchMotionTrack.isChecked()) {
                    ((RadioGroup) v).jumpDrawablesToCurrentState();
                }
            }
        });
        return rootView;
    }
}
