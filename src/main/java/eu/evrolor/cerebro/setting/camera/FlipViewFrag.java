/*
 * Shows the flip-video switch and keeps it in step with the camera's confirmed flip mode.
 * onCreateView binds the switch and hides it for cameras lacking FLIP_VIDEO. A get reply
 * (OcHolder) sets flipMode. A user toggle posts a request through FlipVideoCheckListener, and the
 * set reply (ActivityResultBox) either accepts the switch state or reverts to flipMode. Bus events
 * arrive only between onResume and onPause.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.CameraStore;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.FlipMode;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.misc.ActivityResultBox;
import eu.evrolor.cerebro.setting.misc.OcHolder;

import app.mainthread.MainThreadProvider;
import com.squareup.otto.Subscribe;

public class FlipViewFrag extends SettingFragment {

    @InjectView(R.id.switch_flip_video)
    Switch mSwitchFlipVideo;

    /**
     * The last mode the camera confirmed. UNKNOWN, like NORMAL, renders as an unchecked switch.
     */
    private FlipMode flipMode = FlipMode.UNKNOWN;

    private void refreshFlipSwitch() {
        // The listener is detached while setChecked runs so that a programmatic update does not
        // post a new flip request.
        mSwitchFlipVideo.setOnCheckedChangeListener(null);
        boolean isFlipVideo = flipMode == FlipMode.VFLIP;
        mSwitchFlipVideo.setChecked(isFlipVideo);
        mSwitchFlipVideo.setOnCheckedChangeListener(new FlipVideoCheckListener(this));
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
        // The switch shows the stored mode before bus replies start arriving.
        refreshFlipSwitch();
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View flipVideoElement = inflater.inflate(R.layout.component_setting_flip_video, container, false);
        // Injection must come first: mSwitchFlipVideo is null until this call, and
        // refreshFlipSwitch in onResume depends on it.
        ButterKnife.inject(this, flipVideoElement);

        DeviceModel2 deviceModel = DeviceFactory.createDevice(CameraStore.getInstance().getCurrentCamera());
        // Hides layoutSettingFlipVideo within this view when the current camera's device model
        // lacks FLIP_VIDEO.
        DeviceFactory.hideUnsupportedView(FeatureType.FLIP_VIDEO, R.id.layoutSettingFlipVideo, getActivity(), flipVideoElement, deviceModel);


        return flipVideoElement;
    }

    @Override
    public void refresh() {
        ((View)mSwitchFlipVideo.getParent()).setAlpha(0.4f);
        mSwitchFlipVideo.setEnabled(false);
    }

    @Subscribe
    public void onGetFlipVideoReply(OcHolder holder) {
        // The camera's reported mode replaces the local one, and the switch is redrawn to match.
        flipMode = holder.value;
        refreshFlipSwitch();
    }

    @Subscribe
    public void onSetFlipVideoReply(ActivityResultBox box) {
        if (box.value == SettingActivity.ResultCode.SUCCESS) {
            // On success the switch state becomes the confirmed mode. Otherwise flipMode is kept
            // and the refresh below reverts the switch. For example, with NORMAL stored, a checked
            // switch and a failed reply, the switch returns to unchecked.
            flipMode = mSwitchFlipVideo.isChecked() ? FlipMode.VFLIP : FlipMode.NORMAL;
        }
        refreshFlipSwitch();
    }

}
