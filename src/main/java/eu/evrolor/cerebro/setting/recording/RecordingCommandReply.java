package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * Wraps one SettingActivity.ResultCode in a public field that callers may reassign freely.
 */
public class RecordingCommandReply
{
    public SettingActivity.ResultCode source;

    public RecordingCommandReply(SettingActivity.ResultCode source)
    {
        this.source = source;
    }
}
