/*
 * Records the camera's flip mode on the activity and posts it in an OcHolder. On failure nothing
 * is stored or posted; only a timed toast with the error number appears.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.OcHolder;
import app.mainthread.MainThreadProvider;

class MiscSettingListener extends CameraSettingClient.OpticalListener {

    final SettingActivity activity;

    MiscSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(FlipMode mode) {
        activity.flipMode = mode;

        // send data
        OcHolder b = new OcHolder(activity.flipMode);
        MainThreadProvider.getInstance().post(b);
    }

    @Override
    public void onFailure(int errno) {
        UiHelper.showTimedToast(activity.activity, errno, "");
    }
}
