package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.AlertType;

/** The camera's alert sound file and greeting file settings. */
public class AlertFilePathReply {
    public boolean alertFileSupported;
    public boolean greetingSupported;
    public String alertFilePath;
    public AlertType intruderGreetingType;
    public String greetingFilePath;

    public AlertFilePathReply(boolean alertFileSupported, boolean greetingSupported, String alertFilePath, AlertType intruderGreetingType, String greetingFilePath) {
        this.alertFileSupported = alertFileSupported;
        this.greetingSupported = greetingSupported;
        this.alertFilePath = alertFilePath;
        this.intruderGreetingType = intruderGreetingType;
        this.greetingFilePath = greetingFilePath;
    }
}
