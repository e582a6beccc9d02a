package eu.evrolor.cerebro.setting.recording;

/**
 * Wraps one boolean flag that the constructor sets and anyone may change.
 */
public class RecordingFlag
{
    public boolean enabled;

    public RecordingFlag(boolean enabled)
    {
        this.enabled = enabled;
    }
}
