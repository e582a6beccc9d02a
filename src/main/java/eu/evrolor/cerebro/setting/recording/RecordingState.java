package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.ActivityState;
import eu.evrolor.cerebro.setting.VideoResolution;

/**
 * Holds a changed flag, a VideoResolution in field state and an ActivityState in field detail. All
 * three are public and are stored unchanged by the constructor.
 */
public class RecordingState
{
    public boolean changed;
    public VideoResolution state;
    public ActivityState detail;

    public RecordingState(boolean changed, VideoResolution state, ActivityState detail)
    {
        this.changed = changed;
        this.state = state;
        this.detail = detail;
    }
}
