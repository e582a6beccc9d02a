package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.AlertType;

/** The camera's alert sound file and greeting file settings. */
public class AlertFilePathReply {
    public boolean faceFlag;
    public boolean enabled;
    public String file;
    public AlertType type;
    public String greetingFile;

    public AlertFilePathReply(boolean faceFlag, boolean enabled, String file, AlertType type, String greetingFile) {
        this.faceFlag = faceFlag;
        this.enabled = enabled;
        this.file = file;
        this.type = type;
        this.greetingFile = greetingFile;
    }
}
