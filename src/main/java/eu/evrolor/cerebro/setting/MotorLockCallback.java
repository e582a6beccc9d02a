/*
 * Completes a motor lock change. Success copies pendingMotorLock into motorLock and posts SUCCESS
 * in an ActivityResultCell to the main thread. Failure posts FAIL, logs a warning and shows a
 * toast for the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultCell;
import app.mainthread.MainThreadProvider;

class MotorLockCallback extends CameraSettingClient.MotorLockListener {
    
    final SettingActivity activity;
    
    MotorLockCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onFailure(int errorCode) {
        
        // motorLock keeps its old value on this path.
        MainThreadProvider.getInstance()
                .post(new ActivityResultCell(SettingActivity.ResultCode.FAIL));
        
        Logger.logWarn("Set motor lock setting fail");
        
        UiHelper.showTimedToast(activity.activity, errorCode, "");
        
    }
    
    @Override
    public void onSuccess() {
        // Commits the staged value only once the camera has accepted it.
        activity.motorLock = activity.pendingMotorLock;
        MainThreadProvider.getInstance()
                .post(new ActivityResultCell(SettingActivity.ResultCode.SUCCESS));
    }
    
}
