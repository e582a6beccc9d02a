/*
 * Receives the outcome of a tracking-toggle command and turns it into a result event on the
 * main-thread provider. The enable flag is fixed at construction and picks the event type:
 * AutoTrackEnableResultEvent when true, AutoTrackDisableResultEvent when false. onFailure and
 * onError both report FAIL, and every path logs a message before it posts.
 */
package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.SettingActivity;
import app.mainthread.MainThreadProvider;

/**
 * 自動追尾切り替えコマンド実行後のコールバックを定義する
 * 成否をイベント通知する。
 */
class AutoTrackResultCallback extends RtcCommandSender.TrackingCallback {
    /**
     * Read by every callback to choose between the enable and disable result events.
     */
    final boolean enable;
    final WebRTCActivity activity;

    AutoTrackResultCallback(WebRTCActivity webRTCActivity, final boolean enable) {
        this.activity = webRTCActivity;
        this.enable = enable;
    }

    @Override
    public void onFailure(int statusCode, String errMsg) {
        if (enable) {
            Logger.buildLogMessage("onReceiveEnableAutoTrackEvent onFailure");
            MainThreadProvider.getInstance().post(new AutoTrackEnableResultEvent(SettingActivity.ResultCode.FAIL));
        } else {
            Logger.buildLogMessage("onReceiveDisableAutoTrackResquest onFailure");
            MainThreadProvider.getInstance().post(new AutoTrackDisableResultEvent(SettingActivity.ResultCode.FAIL));
        }
    }

    @Override
    public void handleError(int statusCode, String errMsg){
        if (enable) {
            Logger.buildLogMessage("onReceiveEnableAutoTrackEvent onSuccess");
            MainThreadProvider.getInstance().post(new AutoTrackEnableResultEvent(SettingActivity.ResultCode.SUCCESS));

        } else {
            Logger.buildLogMessage("onReceiveDisableAutoTrackResquest onSuccess");
            MainThreadProvider.getInstance().post(new AutoTrackDisableResultEvent(SettingActivity.ResultCode.SUCCESS));
        }
    }

    @Override
    public void onError(int errCode) {
        if (enable) {
            Logger.buildLogMessage("onReceiveEnableAutoTrackEvent onFailure");
            MainThreadProvider.getInstance().post(new AutoTrackEnableResultEvent(SettingActivity.ResultCode.FAIL));
        } else {
            Logger.buildLogMessage("onReceiveDisableAutoTrackResquest onFailure");
            MainThreadProvider.getInstance().post(new AutoTrackDisableResultEvent(SettingActivity.ResultCode.FAIL));
        }
    }
}
