package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.RecordMode;

/**
 * The Recording page asks for a change of the camera's Google Drive upload: its mode (UNKNOWN leaves it) and the
 * Google account it uploads to (null leaves it, "" removes it).
 */
public class GoogleDriveRequest {
    public RecordMode mode;
    public String account;

    public GoogleDriveRequest(RecordMode mode, String account) {
        this.mode = mode;
        this.account = account;
    }
}
