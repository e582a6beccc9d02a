package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

class LoadingCallback extends RequestManager.LoadingListener {
    final SettingActivity settingActivity;

    LoadingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFinish() {
        settingActivity.dismissProgressDialog();
        if (settingActivity.requestManager.getState() == RequestManager.LoadState.UNKNOWN && settingActivity.activity.isFinishing()) {
            Logger.logWarn("User already close activity");
        }
    }

    @Override
    public void onStart() {
        settingActivity.showDialogMessage(R.string.common_loading);
    }
}
