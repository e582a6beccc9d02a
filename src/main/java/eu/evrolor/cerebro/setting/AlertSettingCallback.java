/*
 * Relays the face-learning result to the main thread as a FaceLearningCodeReply of the two
 * returned strings; failure posts one with two empty strings, so a reply event is posted either
 * way.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.FaceLearningCodeReply;
import app.mainthread.MainThreadProvider;

//定义报警设置回调
class AlertSettingCallback extends CameraSettingClient.FaceLearningListener {

    final SettingActivity activity;

    AlertSettingCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(String s, String s1) {
        MainThreadProvider.getInstance().post(new FaceLearningCodeReply(s, s1));
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new FaceLearningCodeReply("", ""));
    }
}
