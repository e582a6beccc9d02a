/*
 * Receives the camera's detection info. onSuccess stores the RecordState in activity.recordState
 * and posts it inside an AlertModeSettingHolder. Raw JSON delivered through onJsonReceived is
 * dropped, and a failure only shows a toast for the failure code, with no log line.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.AlertModeSettingHolder;
import org.json.JSONObject;

class DetectionInfoCallback extends CameraSettingClient.DetectionInfoListener {
    final SettingActivity activity;

    DetectionInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RecordState option) {
        activity.recordState = option;
        MainThreadProvider.getInstance().post(new AlertModeSettingHolder(activity.recordState));
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        // ignore
    }

    @Override
    public void onFailure(int failureResult) {
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
