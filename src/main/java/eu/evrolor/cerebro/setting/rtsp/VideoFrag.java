/*
 * Shows two switches for the current camera's show-resolution and display-viewer options; the
 * class is marked deprecated. onCreateView sets each switch from CameraStore's current camera, and
 * each checked-change handler writes the new state straight back to that camera. It registers on
 * the MainThreadProvider bus between onStart and onStop.
 */
package eu.evrolor.cerebro.setting.rtsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.R;

@Deprecated
public class VideoFrag extends Fragment {
    private String settingTitle;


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
    }

    @InjectView(R.id.switch_show_viewer)
    Switch mSwitchViewerDisplay;

    @InjectView(R.id.switch_show_resolution)
    Switch mSwitchShowRes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_setting_video, container, false);
        // Injection attaches the checked-change listeners, so a setChecked call below that changes
        // a switch's state also notifies them.
        ButterKnife.inject(this, v);

        CameraStore.getInstance().getCamera(settingTitle);

        TextView heading = (TextView) v.findViewById(R.id.txt_setting_title);
        heading.setText(R.string.setting_video);

        // The switches read the store only at view creation; later store changes show only when
        // the view is recreated.
        mSwitchShowRes.setChecked(CameraStore.getInstance().getCurrentCamera().isShowResolution());
        mSwitchViewerDisplay.setChecked(CameraStore.getInstance().getCurrentCamera().isDisplayViewer());


        return v;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current camera id is captured once here, before onCreateView runs.
        settingTitle = CameraStore.getInstance().getCurrentCamera().getId();
    }


    @OnCheckedChanged(R.id.switch_show_viewer)
    public void onSwitchDisplayViewerCheckedChanged(boolean isChecked) {
        CameraStore.getInstance().getCurrentCamera().setDisplayViewer(isChecked);
    }


    @OnCheckedChanged(R.id.switch_show_resolution)
    public void onSwitchShowResolutionCheckedChanged(boolean isChecked) {
        CameraStore.getInstance().getCurrentCamera().setShowResolution(isChecked);
    }

}
