package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultPayload;

class MediaServerSettingCallback extends CameraSettingClient.MediaServerListener {
    
    final SettingActivity activity;
    
    MediaServerSettingCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onFailure(int errorCode) {
        
        e.a.a.c_2.a()
                .a(new ActivityResultPayload(SettingActivity.ResultCode.FAIL));

        Logger.logWarn("Set media server setting fail");
        
        UiHelper.showTimedToast(activity.activity, errorCode, "");
        
    }
    
    @Override
    public void onSuccess() {
        activity.mediaServerSetting = activity.pendingMediaServerSetting;
        activity.mediaServerOption = activity.pendingMediaServerOption;
        e.a.a.c_2.a()
                .a(new ActivityResultPayload(SettingActivity.ResultCode.SUCCESS));
    }
    
}
