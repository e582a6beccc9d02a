package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.PowerState3;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.SwitchState5;
import eu.evrolor.cerebro.setting.ToggleState6;
import eu.evrolor.cerebro.setting.ToggleState8;

/** The camera's alert settings: its sensors, their sensitivity and what an alert captures. */
public class AlertReply {
    public SwitchState5 alertState;
    public ToggleState6 faceState;
    public PowerState3 audioSensor;
    public QualityLevel audioSensitivity;
    public ToggleState8 alertOption;
    public CaptureType alertMessageType;

    public AlertReply(SwitchState5 alertState, ToggleState6 faceState, PowerState3 audioSensor,
                      QualityLevel audioSensitivity, ToggleState8 alertOption, CaptureType alertMessageType) {
        this.alertState = alertState;
        this.faceState = faceState;
        this.audioSensor = audioSensor;
        this.audioSensitivity = audioSensitivity;
        this.alertOption = alertOption;
        this.alertMessageType = alertMessageType;
    }
}
