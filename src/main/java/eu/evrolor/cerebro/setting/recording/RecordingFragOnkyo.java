package eu.evrolor.cerebro.setting.recording;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingFragment;

/** The settings' Recording page. */
public class RecordingFragOnkyo extends SettingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_recording, container, false);
    }

    @Override
    public void refresh() {
    }
}
