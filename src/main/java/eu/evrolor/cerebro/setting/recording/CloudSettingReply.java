package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.EnableState;

/** The camera's cloud storage ("acloud") setting, for the recording pages. */
public class CloudSettingReply {
    public boolean supported;
    public EnableState state;
    public String tag;
    public int type;

    public CloudSettingReply(boolean supported, EnableState state, String tag, int type) {
        this.supported = supported;
        this.state = state;
        this.tag = tag;
        this.type = type;
    }
}
