package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.StorageState;

/**
 * Holds a StorageState with start and end times as longs. The constructor stores both times
 * without comparing them.
 */
public class RecordingSegment
{
    public StorageState source;
    public long startTime;
    public long endTime;

    public RecordingSegment(StorageState source, long start, long end)
    {
        this.source = source;
        this.startTime = start;
        this.endTime = end;
    }
}
