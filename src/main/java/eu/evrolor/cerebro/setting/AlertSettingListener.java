/*
 * Caches the camera's alert on/off flag on the activity and posts it wrapped in a BoolHolder2. On
 * failure only a timed toast with the error number is shown, so nothing is posted and the cached
 * flag is left unchanged.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.BoolHolder2;
import app.mainthread.MainThreadProvider;

class AlertSettingListener extends CameraSettingClient.GetAlertSettingListener {

    final SettingActivity activity;

    AlertSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean enable) {
        activity.alertEnabled = enable;

        BoolHolder2 b = new BoolHolder2(activity.alertEnabled);
        MainThreadProvider.getInstance().post(b);
    }

    @Override
    public void onFailure(int errno) {
        UiHelper.showTimedToast(activity.activity, errno, "");
    }
}
