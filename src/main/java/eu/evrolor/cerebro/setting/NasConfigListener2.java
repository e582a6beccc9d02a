/*
 * Confirms a NAS configuration change and posts a RecordingCommandReply with SUCCESS or FAIL. A
 * failure also logs a warning and shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.recording.RecordingCommandReply;
import app.mainthread.MainThreadProvider;

class NasConfigListener2 extends CameraSettingClient.SetNasConfigListener {

    final SettingActivity activity;

    NasConfigListener2(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errno) {
        RecordingCommandReply b = new RecordingCommandReply(SettingActivity.ResultCode.FAIL);
        MainThreadProvider.getInstance().post(b);
        Logger.logWarn("Set NAS configure fail");
        UiHelper.showTimedToast(activity.activity, errno, "");
    }

    @Override
    public void onSuccess() {
        // Each pending value means "not changed" when it is UNKNOWN or null. For example, with
        // newNasAddress null and newNasUser set, only the user is replaced and the old address
        // stays. Values are committed only here, after the camera has accepted the change.
        activity.nasRecordTrigger = activity.newNasRecordTrigger == RecordTrigger.UNKNOWN
                ? activity.nasRecordTrigger : activity.newNasRecordTrigger;
        activity.nasAddress = activity.newNasAddress == null
                ? activity.nasAddress : activity.newNasAddress;
        activity.nasUser = activity.newNasUser == null
                ? activity.nasUser : activity.newNasUser;
        activity.nasPassword = activity.newNasPassword == null
                ? activity.nasPassword : activity.newNasPassword;

        RecordingCommandReply b = new RecordingCommandReply(SettingActivity.ResultCode.SUCCESS);
        MainThreadProvider.getInstance().post(b);
    }
}
