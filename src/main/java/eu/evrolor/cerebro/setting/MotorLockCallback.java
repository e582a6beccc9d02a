package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultCell;

class MotorLockCallback extends CameraSettingClient.MotorLockListener {
    
    final SettingActivity activity;
    
    MotorLockCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onFailure(int errorCode) {
        
        e.a.a.c_2.a()
                .a(new ActivityResultCell(SettingActivity.ResultCode.FAIL));
        
        Logger.logWarn("Set motor lock setting fail");
        
        UiHelper.showTimedToast(activity.activity, errorCode, "");
        
    }
    
    @Override
    public void onSuccess() {
        activity.motorLock = activity.pendingMotorLock;
        e.a.a.c_2.a()
                .a(new ActivityResultCell(SettingActivity.ResultCode.SUCCESS));
    }
    
}
