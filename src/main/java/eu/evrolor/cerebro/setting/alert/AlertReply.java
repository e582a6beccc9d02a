package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.PowerState3;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.SwitchState5;
import eu.evrolor.cerebro.setting.ToggleState6;
import eu.evrolor.cerebro.setting.ToggleState8;

/**
 * The camera's alert settings: its front and back motion sensors, its audio sensor and that sensor's sensitivity,
 * the intruder alarm and what an alert captures.
 */
public class AlertReply {
    public SwitchState5 frontPirState;
    public ToggleState6 backPirState;
    public PowerState3 audioSensor;
    public QualityLevel audioSensitivity;
    public ToggleState8 intruderAlarm;
    public CaptureType alertMessageType;

    public AlertReply(SwitchState5 frontPirState, ToggleState6 backPirState, PowerState3 audioSensor,
                      QualityLevel audioSensitivity, ToggleState8 intruderAlarm, CaptureType alertMessageType) {
        this.frontPirState = frontPirState;
        this.backPirState = backPirState;
        this.audioSensor = audioSensor;
        this.audioSensitivity = audioSensitivity;
        this.intruderAlarm = intruderAlarm;
        this.alertMessageType = alertMessageType;
    }
}
