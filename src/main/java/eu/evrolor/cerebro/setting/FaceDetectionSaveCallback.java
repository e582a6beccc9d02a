/*
 * Completes a face-detection save. The requested value waits in pendingFaceDetectionSetting and is
 * copied into faceDetectionSetting only in onSuccess, before a SettingHolder with SUCCESS is
 * posted. On failure the committed setting stays unchanged, FAIL is posted, and a warning log and
 * a toast follow.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.SettingHolder;

class FaceDetectionSaveCallback extends CameraSettingClient.FaceDetectionSaveListener {
    final SettingActivity activity;

    FaceDetectionSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.faceDetectionSetting = activity.pendingFaceDetectionSetting;
        MainThreadProvider.getInstance().post(new SettingHolder(SettingActivity.ResultCode.SUCCESS));
    }

    @Override
    public void onFailure(int failureResult) {
        MainThreadProvider.getInstance().post(new SettingHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set face detection setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
