package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.RecordMode;

/** The camera's Google Drive upload settings ("gdu"). */
public class GoogleDriveReply {
    public RecordMode mode;
    public String clientId;
    public String clientSecret;
    public String driveId;
    public String refreshToken;

    public GoogleDriveReply(RecordMode mode, String clientId, String clientSecret, String driveId, String refreshToken) {
        this.mode = mode;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.driveId = driveId;
        this.refreshToken = refreshToken;
    }
}
