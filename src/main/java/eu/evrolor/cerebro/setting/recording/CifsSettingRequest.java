package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.RecordTrigger;

/** The Recording page asks for a change of the camera's NAS (CIFS) upload; null (or UNKNOWN) leaves a value as it is. */
public class CifsSettingRequest {
    public RecordTrigger mode;
    public String user;
    public String password;
    public String url;
    public String sizeLimit;

    public CifsSettingRequest(RecordTrigger mode, String user, String password, String url, String sizeLimit) {
        this.mode = mode;
        this.user = user;
        this.password = password;
        this.url = url;
        this.sizeLimit = sizeLimit;
    }
}
