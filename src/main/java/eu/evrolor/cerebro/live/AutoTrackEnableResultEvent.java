/*
 * Carries the outcome of a request to turn auto tracking on, as posted by AutoTrackResultCallback.
 */
package eu.evrolor.cerebro.live;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * 自動追尾ONリクエストの結果
 */
public class AutoTrackEnableResultEvent  {
    public SettingActivity.ResultCode status ;

    public AutoTrackEnableResultEvent(SettingActivity.ResultCode stat) {
        status = stat;
    }
}
