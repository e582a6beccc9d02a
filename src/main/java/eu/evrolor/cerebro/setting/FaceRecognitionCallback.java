/*
 * Handles the face recognition read: success copies availability, on state, recognition level and
 * service grant onto the activity, passes the grant to setDeviceFlag, logs it at error level and
 * posts all four as a FaceRecognitionSettingReply; failure logs and toasts the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.FaceRecognitionSettingReply;
import app.mainthread.MainThreadProvider;

//脸部识别回调
class FaceRecognitionCallback extends CameraSettingClient.FaceRecognitionListener {

    final SettingActivity activity;

    FaceRecognitionCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(boolean flag, boolean flag1, int i, int j) {
        activity.faceRecognitionAvailable = flag;
        activity.faceRecognitionOn = flag1;
        activity.recogLevel = i;
        activity.serviceGrant = j;
        // Runs before the reply is posted, so any change setDeviceFlag makes is in place when
        // listeners handle the event.
        activity.setDeviceFlag(activity.serviceGrant);
        Logger.logError((new StringBuilder()).append("Ken.w Test onSuccess serviceGrant = ").append(activity.serviceGrant).toString());
        MainThreadProvider.getInstance().post(new FaceRecognitionSettingReply(activity.faceRecognitionAvailable, activity.faceRecognitionOn, activity.recogLevel, activity.serviceGrant));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Face Recognition setting failed");
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
