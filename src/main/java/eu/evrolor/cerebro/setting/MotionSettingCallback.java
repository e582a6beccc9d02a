/*
 * Receives the camera's interval-shot state (supported, shooting, seconds) and stores it on the
 * activity. It creates the IntervalShotState on the first result and updates it in place later. It
 * then posts the stored values as a BoolBoolIntTriple to the main thread.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.BoolBoolIntTriple;
import app.mainthread.MainThreadProvider;

class MotionSettingCallback extends CameraSettingClient.FaceRecognitionListener {
    
    final SettingActivity activity;
    
    MotionSettingCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onResult(boolean s, boolean g, int i) {
        // This object is shared: FaceRecognitionCallback2 updates the same instance.
        if (activity.intervalShotSetting == null)
            activity.intervalShotSetting = new SettingActivity.IntervalShotState(s, g, i);
        else
            activity.intervalShotSetting.update(s, g, i);
    
        MainThreadProvider.getInstance().post(
                new BoolBoolIntTriple(activity.intervalShotSetting.isSupported(),
                        activity.intervalShotSetting.isShotting(),
                        activity.intervalShotSetting.getSeconds())
        );
    }
    
    @Override
    public void onFailure(int errorCode) {
    
    }
    
}
