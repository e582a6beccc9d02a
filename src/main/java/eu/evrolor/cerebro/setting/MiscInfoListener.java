package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.NumberedLabel;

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
        e.a.a.c_2.a().a(b);
    }

    @Override
    public void onFailure(int errno) {
        UiHelper.showTimedToast(activity.activity, errno, "");
    }
}
