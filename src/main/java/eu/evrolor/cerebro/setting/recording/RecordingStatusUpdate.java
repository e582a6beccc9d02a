package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.VideoResolution;

/**
 * Carries a SettingActivity.ResultCode, a success flag and a VideoResolution detail. The
 * constructor stores result and success separately and does not derive one from the other.
 */
public class RecordingStatusUpdate
{
    public SettingActivity.ResultCode result;
    public boolean success;
    public VideoResolution detail;

    public RecordingStatusUpdate(SettingActivity.ResultCode result, boolean success, VideoResolution detail)
    {
        this.result = result;
        this.success = success;
        this.detail = detail;
    }
}
