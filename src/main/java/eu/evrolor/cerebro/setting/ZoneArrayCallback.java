/*
 * Stores the JSON array returned by a list request as the activity's intervalShotFiles. It then
 * posts that array, together with the requesting channel, in an IntArrayHolder to the main thread.
 */
package eu.evrolor.cerebro.setting;

import org.json.JSONArray;

import eu.evrolor.cerebro.setting.alert.IntArrayHolder;
import app.mainthread.MainThreadProvider;

class ZoneArrayCallback extends CameraSettingClient.ListCallback {
    
    final SettingActivity activity;
    
    /**
     * Channel given by the caller and echoed back in every posted holder.
     */
    final int channel;
    
    ZoneArrayCallback(SettingActivity _activity, int _channel) {
        activity = _activity;
        channel = _channel;
    }
    
    @Override
    public void onResult(JSONArray response) {
        activity.intervalShotFiles = response;
        
        MainThreadProvider.getInstance().post(
                new IntArrayHolder(channel, activity.intervalShotFiles)
        );
    }
    
    @Override
    public void onFailure(int errorCode) {
        
        // On failure the previously stored array is posted again with the channel; it is null if
        // no request has succeeded yet.
        MainThreadProvider.getInstance().post(
                new IntArrayHolder(channel, activity.intervalShotFiles)
        );
        
    }
    
}
