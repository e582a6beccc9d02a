package eu.evrolor.cerebro.setting;

import org.json.JSONArray;

import eu.evrolor.cerebro.setting.alert.IntArrayHolder;

class ZoneArrayCallback extends CameraSettingClient.ListCallback {
    
    final SettingActivity activity;
    
    final int channel;
    
    ZoneArrayCallback(SettingActivity _activity, int _channel) {
        activity = _activity;
        channel = _channel;
    }
    
    @Override
    public void onResult(JSONArray response) {
        activity.intervalShotFiles = response;
        
        e.a.a.c_2.a().a(
                new IntArrayHolder(channel, activity.intervalShotFiles)
        );
    }
    
    @Override
    public void onFailure(int errorCode) {
        
        e.a.a.c_2.a().a(
                new IntArrayHolder(channel, activity.intervalShotFiles)
        );
        
    }
    
}
