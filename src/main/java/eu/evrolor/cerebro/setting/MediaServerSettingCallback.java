/*
 * Completes a media server setting change. On success the pending setting and option stored on the
 * activity become the current ones, and SUCCESS is posted to the main thread. On failure FAIL is
 * posted, a warning is logged and a toast is shown for the error code, and the current values stay
 * as they were.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultPayload;
import app.mainthread.MainThreadProvider;

class MediaServerSettingCallback extends CameraSettingClient.MediaServerListener {
    
    final SettingActivity activity;
    
    MediaServerSettingCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onFailure(int errorCode) {
        
        MainThreadProvider.getInstance()
                .post(new ActivityResultPayload(SettingActivity.ResultCode.FAIL));

        Logger.logWarn("Set media server setting fail");
        
        UiHelper.showTimedToast(activity.activity, errorCode, "");
        
    }
    
    @Override
    public void onSuccess() {
        // The pending values are copied as they stand, so whatever was staged before the request
        // becomes current.
        activity.mediaServerSetting = activity.pendingMediaServerSetting;
        activity.mediaServerOption = activity.pendingMediaServerOption;
        MainThreadProvider.getInstance()
                .post(new ActivityResultPayload(SettingActivity.ResultCode.SUCCESS));
    }
    
}
