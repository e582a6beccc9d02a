/*
 * Handles the reply to a Gmail setting change. Success commits only the pending values that are
 * non-null, and both outcomes post a SettingCallbackWrapper with the result code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.speech.SettingCallbackWrapper;

class GmailSettingCallback extends CameraSettingClient.GmailSettingListener {
    final SettingActivity settingActivity;

    GmailSettingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new SettingCallbackWrapper(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set GService Gmail setting fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        // Each copy is made only when its source is non-null, so a null leaves the committed field
        // as it was. Note that gmailAccount is copied into gServiceLanguage.
        if (settingActivity.gmailAccount != null) {
            settingActivity.gServiceLanguage = settingActivity.gmailAccount;
        }
        if (settingActivity.pendingGmailOption != null) {
            settingActivity.gmailOption = settingActivity.pendingGmailOption;
        }
        MainThreadProvider.getInstance().post(new SettingCallbackWrapper(SettingActivity.ResultCode.SUCCESS));
    }
}
