/*
 * Stores the camera's time zone number and city on the activity and posts them together as a
 * NumberedLabel. On failure nothing is stored or posted; only a timed toast with the error number
 * appears.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.NumberedLabel;
import app.mainthread.MainThreadProvider;

class MiscInfoListener extends CameraSettingClient.TimeListener {

    final SettingActivity activity;

    MiscInfoListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int tz, String city) {
        activity.timeZone = tz;
        activity.city = city;

        // send data
        NumberedLabel b = new NumberedLabel(activity.timeZone, activity.city);
        MainThreadProvider.getInstance().post(b);
    }

    @Override
    public void onFailure(int errno) {
        UiHelper.showTimedToast(activity.activity, errno, "");
    }
}
