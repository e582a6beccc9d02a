/*
 * Lets the user pick the current camera's maximum streaming resolution from five radio buttons.
 * The selection is read from and written straight to CameraStore's current camera, not sent as an
 * event; the bus registration between onStart and onStop serves only the reply that shows or hides
 * the whole option group. onStart redraws the selection from the store each time the fragment
 * starts.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.ResolutionQuality;
import eu.evrolor.cerebro.setting.misc.BooleanHolder;
import com.squareup.otto.Subscribe;

public class StreamingResolutionFrag extends Fragment {

    @InjectView(R.id.max_stream_auto)
    RadioButton mBtnMaxStreamAuto;

    @InjectView(R.id.max_stream_360p)
    RadioButton mBtnMaxStream360p;

    @InjectView(R.id.max_stream_480p)
    RadioButton mBtnMaxStream480p;

    @InjectView(R.id.max_stream_720p)
    RadioButton mBtnMaxStream720p;

    @InjectView(R.id.max_stream_1080p)
    RadioButton mBtnMaxStream1080p;

    @InjectView(R.id.layoutSettingMaxStreamResolution)
    LinearLayout mMaxStreamResolutionLayout;

    /**
     * Checks the radio button that matches the stored maximum; a value outside the five handled
     * cases throws IllegalArgumentException, so the store must hold one of them when onStart runs.
     */
    private void updateResolutionSelection() {
        CameraStore camStore = CameraStore.getInstance();
        switch (camStore.getCurrentCamera().getMaxVideoResolution()) {
            case _360P:
                mBtnMaxStream360p.setChecked(true);
                break;
            case _480P:
                mBtnMaxStream480p.setChecked(true);
                break;
            case _720P:
                mBtnMaxStream720p.setChecked(true);
                break;
            case _1080P:
                mBtnMaxStream1080p.setChecked(true);
                break;
            case _AUTO:
                mBtnMaxStreamAuto.setChecked(true);
                break;
            default:
                throw new IllegalArgumentException("Unknown max video level argument");
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainThreadProvider.getInstance().register(this);
        // Runs after onCreateView has injected the buttons, so they are non-null here.
        updateResolutionSelection();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Camera settings are fetched by the current camera's id before inflating and are used to
        // build the device model.
        CameraStore camStore = CameraStore.getInstance();
        String camId = camStore.getCurrentCamera().getId();
        CameraSettings settings = camStore.getCamera(camId);

        View v = inflater.inflate(R.layout.component_setting_streaming_resolution, container, false);
        ButterKnife.inject(this, v);


        DeviceModel2 device = DeviceFactory.createDevice(settings);

        // Passes the 1080p button id and the SUPPORT_FHD feature to
        // DeviceFactory.hideUnsupportedView for this device.
        DeviceFactory.hideUnsupportedView(FeatureType.SUPPORT_FHD, R.id.max_stream_1080p, getActivity(), v, device);

        return v;
    }


    @OnClick({R.id.max_stream_auto, R.id.max_stream_360p, R.id.max_stream_480p, R.id.max_stream_720p, R.id.max_stream_1080p})
    public void onClickMaxStreamResGroup(RadioButton view) {
        // The _720P initial value is overwritten by every case; an id not listed throws before
        // anything is stored.
        ResolutionQuality quality = ResolutionQuality._720P;
        switch (view.getId()) {
            case R.id.max_stream_auto:
                quality = ResolutionQuality._AUTO;
                break;
            case R.id.max_stream_360p:
                quality = ResolutionQuality._360P;
                break;
            case R.id.max_stream_480p:
                quality = ResolutionQuality._480P;
                break;
            case R.id.max_stream_720p:
                quality = ResolutionQuality._720P;
                break;
            case R.id.max_stream_1080p:
                quality = ResolutionQuality._1080P;
                break;
            default:
                throw new IllegalArgumentException("Unknown max video level argument");
        }
        // The choice goes to the current camera at once; no event is posted, and
        // updateResolutionSelection runs again only on the next onStart.
        Logger.buildLogMessage("Set max video level to " + quality);

        CameraStore.getInstance().getCurrentCamera().setMaxVideoLevel(quality);
    }

    /**
     * enabled false hides the whole resolution layout and true shows it; until a reply arrives the
     * layout keeps its inflated visibility.
     */
    @Subscribe
    public void onGetMaxStreamResolutionSupportedReply(BooleanHolder r) {
        Logger.buildLogMessage("r.isMaxStreamResolutionSupported:" + r.enabled);
        if (!r.enabled) {
            mMaxStreamResolutionLayout.setVisibility(View.GONE);
        } else {
            mMaxStreamResolutionLayout.setVisibility(View.VISIBLE);
        }
    }


}
