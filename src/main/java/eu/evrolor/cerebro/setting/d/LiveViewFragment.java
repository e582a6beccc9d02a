package eu.evrolor.cerebro.setting.d;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eu.evrolor.cerebro.R;

/**
 * The settings' Live view page: who else may watch the camera (ViewerFrag), its RTSP stream (RtspFragment), the
 * highest resolution it streams to the phone (StreamingResolutionFrag), its motor lock (RotationLock) and what the
 * live view shows over the video (VideoFrag).
 */
public class LiveViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_live_view, container, false);
    }
}
