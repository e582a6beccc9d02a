package eu.evrolor.cerebro.setting.d;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.viewer.ViewerFrag;

/** The settings' Live view page: who else may watch the camera (ViewerFrag). */
public class LiveViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.setting_page_content, new ViewerFrag()).commit();
        }
    }
}
