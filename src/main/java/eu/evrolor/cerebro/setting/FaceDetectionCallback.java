/*
 * Handles the face detection read: success stores both returned flags in faceDetectionEnabled and
 * faceDetectionFlag and posts them as a BoolPair in that order; failure logs, toasts the error
 * code and keeps the previous values.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.BoolPair;
import app.mainthread.MainThreadProvider;

//定义人脸捕获回调
class FaceDetectionCallback extends CameraSettingClient.FaceDetectionListener {

    final SettingActivity activity;

    FaceDetectionCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(boolean flag, boolean flag1) {
        activity.faceDetectionEnabled = flag;
        activity.faceDetectionFlag = flag1;
        MainThreadProvider.getInstance().post(new BoolPair(activity.faceDetectionEnabled, activity.faceDetectionFlag));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Face Detection setting failed");
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
