/*
 * Receives the outcome of a schedule setting change and only writes a debug log line for success
 * or failure. It posts no event and changes no activity state.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;

class ScheduleSettingCallback extends CameraSettingClient.ScheduleEventListener {
    
    final SettingActivity activity;
    
    ScheduleSettingCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onFailure(int errorCode) {
    
        Logger.logDebug("SetScheduleSettingTask Failure");
    
    }
    
    @Override
    public void onSuccess() {
        Logger.logDebug("SetScheduleSettingTask Success");
    }
    
}
