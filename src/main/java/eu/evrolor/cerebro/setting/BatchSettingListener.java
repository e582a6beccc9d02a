/*
 * Applies the result of one batch settings fetch to the activity. onResponse first hands a
 * JsonUploadTask carrying the raw JSON to runOnUiThread, then defers to the base implementation.
 * onResult gives each part of BatchSettings to the matching handler on the activity, may start
 * account selection, and stores the interval shot files. A failure shows an error dialog for 401
 * and a timed toast for anything else.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.PushUtils;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.recording.ChooseGoogleAccountRequest;

import org.json.JSONException;
import org.json.JSONObject;
import app.mainthread.MainThreadProvider;

class BatchSettingListener extends CameraSettingClient.SettingsFetchListener {

    final SettingActivity activity;

    BatchSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject arg0) throws JSONException {
        // JsonUploadTask receives the same raw JSONObject that the base class processes next.
        activity.runOnUiThread(new JsonUploadTask(this, arg0));
        super.onResponse(arg0);
    }

    @Override
    public void onResult(BatchSettings listener) {

        // userCancelled is set by ProgressCancelListener when the progress dialog is cancelled.
        // Once it is set, a late result is dropped, so no handler updates an activity that is
        // finishing.
        if (activity.userCancelled) {
            Logger.logWarn("User already cancel progress");
            return;
        }

        // Each handler receives only its own group of fields from BatchSettings. The argument
        // count varies per handler, from a single setting object up to six values for the speaker
        // and email handlers.
        activity.fileHandler.update(listener.fileSetting, listener.intervalShotFiles);
        activity.speakerHandler.update(listener.speakerSetting, listener.speakerOption, listener.speakerDetail, listener.speakerValue, listener.speakerParam, listener.speakerExtra);
        activity.motionHandler.update(listener.motionSetting, listener.motionOption, listener.motionDetail);
        activity.soundHandler.update(listener.soundSetting, listener.soundOption);
        activity.nightVisionHandler.update(listener.nightVisionSetting, listener.nightVisionOption, listener.nightVisionDetail);
        activity.dialogHandler.update(listener.dialogSetting);
        activity.timeZoneHandler.update(listener.timeZoneSetting, listener.timeZoneOption);
        activity.ledHandler.update(listener.ledSetting);
        activity.flipHandler.update(listener.flipSetting);
        activity.alarmHandler.update(listener.alarmSetting);
        activity.videoQualityHandler.update(listener.videoQualitySetting, listener.videoQualityOption, listener.videoQualityDetail, listener.videoQualityValue, listener.videoQualityParam);
        activity.alertFileHandler.update(listener.alertFileSetting, listener.alertFileOption, listener.alertFileDetail, listener.alertFileValue, listener.alertFileParam);
        activity.scheduleHandler.update(listener.scheduleSetting, listener.scheduleOption, listener.scheduleDetail);
        activity.privacyHandler.update(listener.privacySetting, listener.privacyOption);
        activity.rtspHandler.update(listener.rtspSetting);
        activity.languageHandler.update(listener.languageSetting);
        activity.speechHandler.update(listener.speechSetting);
        activity.cloudHandler.update(listener.cloudSetting);
        activity.emailHandler.update(listener.emailSetting, listener.emailOption, listener.emailDetail, listener.emailValue, listener.emailParam, listener.emailExtra);
        activity.pushHandler.update(listener.pushSetting);
        activity.patioHandler.update(listener.patioSetting);
        activity.trackingHandler.update(listener.trackingSetting);
        activity.faceHandler.update(listener.faceSetting);
        activity.nasHandler.update(listener.nasSetting, listener.nasOption, listener.nasDetail, listener.nasValue);
        activity.sdCardHandler.update(listener.sdCardSetting, listener.sdCardOption);
        activity.firmwareHandler.update(listener.firmwareSetting, listener.firmwareOption);
        activity.googleDriveHandler.update(listener.googleDriveSetting, listener.googleDriveOption,
                listener.googleDriveDetail, listener.googleDriveValue, listener.googleDriveParam);
        activity.wifiHandler.update(listener.wifiSetting, listener.wifiOption, listener.wifiDetail, listener.wifiValue);
        activity.deviceNameHandler.update(listener.deviceNameSetting);
        activity.greetingHandler.update(listener.greetingSetting, listener.greetingOption);
        activity.musicHandler.update(listener.musicSetting, listener.musicOption, listener.musicDetail, listener.musicValue);
        activity.ntpHandler.update(listener.ntpSetting);
        activity.temperatureHandler.update(listener.temperatureSetting, listener.temperatureOption, listener.temperatureDetail);
        activity.humidityHandler.update(listener.humiditySetting, listener.humidityOption, listener.humidityDetail);
        activity.sirenHandler.update(listener.sirenSetting, listener.sirenOption, listener.sirenDetail);
        // The share and account handlers take their setting through apply rather than update.
        activity.shareHandler.apply(listener.shareSetting);
        activity.zoomHandler.update(listener.zoomSetting, listener.zoomOption);
        activity.patrolHandler.update(listener.patrolSetting, listener.patrolOption);
        activity.audioAlertHandler.update(listener.audioAlertSetting, listener.audioAlertOption);
        activity.ftpHandler.update(listener.ftpSetting, listener.ftpOption, listener.ftpDetail);
        activity.accountHandler.apply(listener.accountSetting);
        activity.powerSavingHandler.update(listener.powerSavingSetting, listener.powerSavingOption);
        activity.antiFlickerHandler.update(listener.antiFlickerSetting);
        activity.imageHandler.update(listener.imageSetting, listener.imageOption, listener.imageDetail);
        // The light handler also receives scheduleSetting, the same object given to the schedule
        // handler above.
        activity.lightHandler.update(listener.lightSetting, listener.lightOption, listener.scheduleSetting);
        activity.autoUpdateHandler.update(listener.autoUpdateSetting);
        activity.babyMonitorHandler.update(listener.babyMonitorSetting, listener.babyMonitorOption);
        activity.intruderHandler.update(listener.intruderSetting, listener.intruderOption, listener.intruderDetail, listener.intruderValue, listener.intruderParam);

        // Account selection is considered only when the activity's chooseAccount flag is set. If
        // the play-services check fails, an error is shown instead of posting
        // ChooseGoogleAccountRequest.
        if (activity.chooseAccount) {
            if (!PushUtils.checkPlayServices(activity.activity)) {
                UiHelper.showError(activity.activity, R.string.google_service_not_support, false);
            } else {
                MainThreadProvider.getInstance().post(new ChooseGoogleAccountRequest());
            }
        }

        // The voice control handler is updated after the account-selection step and runs in every
        // branch, because neither branch returns early.
        activity.voiceControlHandler.update(listener.voiceControlSetting, listener.voiceControlOption, listener.voiceControlDetail);

        // intervalShotFiles is also kept on the activity itself, in addition to being passed to
        // fileHandler at the start.
        activity.intervalShotFiles = listener.intervalShotFiles;
    }

    @Override
    public void onFailure(int errno) {
        Logger.logWarn("GetBatchSettingListener: " + errno);

        // errno 401 gets the relay_ret_not_owner error dialog. Every other code falls through to a
        // timed toast that shows the code.
        if (errno == 401)
            UiHelper.showError(activity.activity, R.string.relay_ret_not_owner, false);
        else {
            UiHelper.showTimedToast(activity.activity, errno, "");
        }
    }
}
