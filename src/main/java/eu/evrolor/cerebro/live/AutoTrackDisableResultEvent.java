/*
 * Carries the outcome of a request to turn auto tracking off, as posted by
 * AutoTrackResultCallback.
 */
package eu.evrolor.cerebro.live;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * 自動追尾OFFリクエストの結果
 */
public class AutoTrackDisableResultEvent {
    public SettingActivity.ResultCode status ;

    public AutoTrackDisableResultEvent(SettingActivity.ResultCode stat) {
        status = stat;
    }
}
