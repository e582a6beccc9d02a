/*
 * Fragment for the camera music player entry. After the view is created, it shows or hides its row
 * depending on whether the current camera supports the music player feature. A tap opens
 * MusicPlayerActivity, but a viewer gets a permission message instead. It registers with the
 * main-thread bus while resumed and unregisters when paused.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.model.DeviceFactory;
import app.device.model.FeatureType;
import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.MusicPlayerActivity;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingFragment;

public class MusicPlayerSettingFrag extends SettingFragment {
    @InjectView(R.id.layoutSettingMusic)
    LinearLayout mLayoutSettingMusic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_music_player, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mLayoutSettingMusic, so it may not be used until the next injection.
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_music_play})
    public void onMusicPlayBtnClicked() {
        // Reads the current camera at tap time, so a camera switch since the view was built is
        // taken into account.
        if (CameraStore.getInstance().getCurrentCamera().isViewer()) {
            UiHelper.showMessageRes(getActivity(), R.string.home_viewer_permission_notify);
        } else {
            startActivity(new Intent(getActivity(), MusicPlayerActivity.class));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has injected the layout, so mLayoutSettingMusic is already
        // bound. The feature check is keyed by the current camera's id.
        if (DeviceFactory.isFeatureSupported(FeatureType.MUSIC_PLAYER, CameraStore.getInstance().getCurrentCamera().getId())) {
            mLayoutSettingMusic.setVisibility(View.VISIBLE);
        } else {
            mLayoutSettingMusic.setVisibility(View.GONE);
        }
    }
}
