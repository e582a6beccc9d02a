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

import core.sdk.camera.command.setting.CommandTarget;
import core.sdk.camera.command.setting.motion.MotionTrackCommand;
import core.sdk.camera.feature.CameraModel;
import core.sdk.camera.feature.CameraModelVariant;
import core.sdk.camera.feature.Feature;
import core.sdk.camera.feature.FeatureSupport;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.BaseSettingFrag;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingModel;
import eu.evrolor.cerebro.setting.alert.GetMotionTrackReply;
import eu.evrolor.cerebro.setting.alert.SensitivityCapability;
import eu.evrolor.cerebro.setting.alert.SetMotionTrackReply;
import eu.evrolor.cerebro.setting.model.camera.CameraSettings;
import eu.evrolor.cerebro.setting.model.camera.tracking.MotionTracking;
import eu.evrolor.cerebro.setting.model.camera.tracking.TrackingSensitivity;


import java.util.function.Function;
import app.mainthread.MainThreadProvider;
import com.squareup.otto.Subscribe;

public class AutoTrackingFrag extends BaseSettingFrag {
    @InjectView(R.id.switch_motion_track)
    Switch mSwitchMotionTrack;
    private String cameraId;



    private void sendMotionTrackSetting(boolean isEnabled) {
        SettingModel ModelSettingInterface = getSettingModel();
        if (ModelSettingInterface == null) {
            return;
        }
        final boolean finalIsEnabled = isEnabled;

        ModelSettingInterface.sendRequest(new MotionTrackCommand(new CommandTarget(), isEnabled), new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer responseStatusCode) {
                refreshSensitivityBlock(finalIsEnabled);
                return null;
            }
        });
    }



    private void refreshSensitivityBlock(boolean withAnimation) {

        SensitivityCapability sensitivityCapabilityUtil = new SensitivityCapability(CameraStore.getInstance().getCamera(cameraId).getFeatureFlags());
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

        if (new TrackingSensitivity(((CameraSettings) getSettingModel().getSettings().getValue()).getFlags()).isMoreSensitive()) {
            ((RadioButton) sensitivityBlock.findViewById(R.id.motionTracking_moreSensitivity)).setChecked(true);
        } else {
            ((RadioButton) sensitivityBlock.findViewById(R.id.motionTracking_standard)).setChecked(true);
        }
        sensitivityBlock.jumpDrawablesToCurrentState();
    }

    private void loadMotionTrackState() {
        boolean isEnabled = new MotionTracking(((CameraSettings) getSettingModel().getSettings().getValue()).getFlags()).isEnabled();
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
        loadMotionTrackState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cameraId = CameraStore.getInstance().getCurrentCamera().getId();
    }

    @Override
    public void disableControls() {
        mSwitchMotionTrack.setEnabled(false);
        getView().findViewById(R.id.motionTrackingSensitivity_title).setAlpha(0.4f);
        ((View) mSwitchMotionTrack.getParent()).setAlpha(0.4f);
    }

    @Subscribe
    public void onGetMotionTrackReply(GetMotionTrackReply reply) {
        loadMotionTrackState();
    }

    @Subscribe
    public void onSetMotionTrackReply(SetMotionTrackReply reply) {
        if (reply.result == SettingActivity.ReplyStatus.SUCCESS) {
            MotionTracking motionTracking = new MotionTracking(((CameraSettings) getSettingModel().getSettings().getValue()).getFlags());
            if (mSwitchMotionTrack.isChecked()) {
                motionTracking.enable();
            } else {
                motionTracking.disable();
            }
        } else {
            loadMotionTrackState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.component_setting_auto_tracking, container, false);
        ButterKnife.inject(this, rootView);
        CameraModel p = FeatureSupport.getModel(CameraStore.getInstance().getCamera(cameraId));
        FeatureSupport.applyTo(Feature.MOTION_TRACK, R.id.layoutSettingMotionTrack, k(), rootView, p);

        int capabilities = CameraStore.getInstance().getCamera(cameraId).getCapabilityFlags();
        // On this model variant, bit 12 of the capability flags hides the motion tracking row
        if (p instanceof CameraModelVariant && ((capabilities >> 12) & 0x01) == 1) {
            rootView.findViewById(R.id.layoutSettingMotionTrack).setVisibility(View.GONE);
        }

        RadioGroup sensitivityBlock = (RadioGroup) rootView.findViewById(R.id.motionTracking_sensitivityBlock);
        sensitivityBlock.findViewById(R.id.motionTracking_standard).setOnClickListener(new StandardSensitivityClickListener(this));
        sensitivityBlock.findViewById(R.id.motionTracking_moreSensitivity).setOnClickListener(new MoreSensitivityClickListener(this));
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
