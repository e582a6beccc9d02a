package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.EnableState;

/**
 * Pairs an EnableState with a path string. Both fields are public and can be reassigned after
 * construction.
 */
public class RecordingFile
{
    public EnableState storage;
    public String path;

    public RecordingFile(EnableState storage, String path)
    {
        this.storage = storage;
        this.path = path;
    }
}
