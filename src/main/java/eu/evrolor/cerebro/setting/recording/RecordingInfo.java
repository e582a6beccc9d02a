package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.RecordTrigger;

/**
 * Holds six public, mutable values: two booleans, one RecordTrigger and three strings. The
 * constructor assigns them in parameter order and stores each argument as given, nulls included.
 */
public class RecordingInfo
{
    public boolean isEnabled;
    public RecordTrigger sourceType;
    public String path;
    public String name;
    public String label;
    public boolean isLocked;

    public RecordingInfo(boolean isEnabled, RecordTrigger sourceType, String path, String name, String label, boolean isLocked)
    {
        this.isEnabled  = isEnabled;
        this.sourceType = sourceType;
        this.path       = path;
        this.name       = name;
        this.label      = label;
        this.isLocked   = isLocked;
    }
}
