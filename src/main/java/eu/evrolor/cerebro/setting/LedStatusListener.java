/*
 * Caches the status-LED enable flag and state on the activity, then posts both in a
 * StatusLedReply. A failure logs a warning and shows a timed toast with the code, without posting
 * anything or changing the cached values.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.StatusLedReply;
import app.mainthread.MainThreadProvider;

class LedStatusListener extends CameraSettingClient.GetLedStatusListener {

    final SettingActivity activity;

    LedStatusListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean enable, StatusLedState status) {
        activity.ledEnabled = enable;
        activity.ledState = status;

        // send data
        StatusLedReply b = new StatusLedReply(activity.ledEnabled, activity.ledState);
        MainThreadProvider.getInstance().post(b);
    }

    @Override
    public void onFailure(int code) {
        Logger.logWarn("Get led status setting fail");
        UiHelper.showTimedToast(activity.activity, code, "");
    }
}
