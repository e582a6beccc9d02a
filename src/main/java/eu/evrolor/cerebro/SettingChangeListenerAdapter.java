package eu.evrolor.cerebro;

import android.util.Pair;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class SettingChangeListenerAdapter extends CameraSettingClient.UpgradeListener {
    final MainMenuActivity activity;

    final CameraStore.CameraSettings item;

    SettingChangeListenerAdapter(MainMenuActivity activity, CameraStore.CameraSettings item) {
        this.activity = activity;

        this.item = item;
    } 
    
    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        this.item.setHardwareVersion(state);
    } 

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onVersionReceived(Pair<String, String> version) {
    }
}
