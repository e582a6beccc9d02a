/*
 * Handles the reply to a request for an alert's file list. It pairs the returned JSON array with
 * the name from the StringPair given at construction and posts the pair via MainThreadProvider. On
 * failure, only code 532 posts the pair, with a null list, so receivers see that case as an empty
 * result. Any other code shows a timed toast and posts nothing.
 */
package eu.evrolor.cerebro.setting;

import org.json.JSONArray;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.NameContactsPair;
import eu.evrolor.cerebro.setting.alert.StringPair;
import app.mainthread.MainThreadProvider;

class AlertFileListListener extends CameraSettingClient.GetAlertFileListListener {

    final SettingActivity activity;
    final StringPair alertList;

    AlertFileListListener(SettingActivity activity, StringPair alertList) {
        super();
        this.activity = activity;
        this.alertList = alertList;
    }

    @Override
    public void onResult(JSONArray alist) {
        NameContactsPair b = new NameContactsPair(alertList.name, alist);
        MainThreadProvider.getInstance().post(b);
    }

    @Override
    public void onFailure(int code) {
        Logger.logWarn("Get alert file list setting fail");

        // a missing file is reported as 532
        if (code == 532) {
            NameContactsPair b = new NameContactsPair(alertList.name, null);
            MainThreadProvider.getInstance().post(b);
        } else {
            UiHelper.showTimedToast(activity.activity, code, "");
        }
    }
}
