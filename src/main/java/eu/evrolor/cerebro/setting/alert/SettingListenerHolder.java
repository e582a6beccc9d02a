/*
 * Wraps one SettingActivity.ResultCode value in a public, mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingListenerHolder {
    public SettingActivity.ResultCode listener;

    public SettingListenerHolder(SettingActivity.ResultCode listener) {
        this.listener = listener;
    }
}
