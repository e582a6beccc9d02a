package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.VideoResolution;

/**
 * Holds an active flag and a VideoResolution in field detail; both stay publicly assignable.
 */
public class RecordingStatus
{
    public boolean active;
    public VideoResolution detail;

    public RecordingStatus(boolean active, VideoResolution detail)
    {
        this.active = active;
        this.detail = detail;
    }
}
