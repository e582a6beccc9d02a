/*
 * Carries one SettingActivity.ResultCode in the public field activity, set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class AlertModeReplyEvent {
    public SettingActivity.ResultCode activity;

    public AlertModeReplyEvent(SettingActivity.ResultCode resultcode) {
        activity = resultcode;
    }
}
