/*
 * Pairs a SettingActivity.ResultCode value with an enabled flag; both public fields can be
 * replaced after construction.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingListenerFlag {
    public SettingActivity.ResultCode listener;
    public boolean enabled;

    public SettingListenerFlag(SettingActivity.ResultCode listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }
}
