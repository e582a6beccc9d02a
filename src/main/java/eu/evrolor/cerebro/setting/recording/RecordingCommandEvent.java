package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * Wraps one SettingActivity.ResultCode; the public field can be reassigned after construction.
 */
public class RecordingCommandEvent
{
    public SettingActivity.ResultCode source;

    public RecordingCommandEvent(SettingActivity.ResultCode source)
    {
        this.source = source;
    }
}
