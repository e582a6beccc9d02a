package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.PowerState3;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.SwitchState5;
import eu.evrolor.cerebro.setting.ToggleState6;
import eu.evrolor.cerebro.setting.ToggleState8;

/**
 * A change of the camera's alert settings (the fields of an AlertReply); each UNKNOWN one stays as the camera
 * holds it.
 */
public class SensorAlertUpdateEvent {
    public SwitchState5 frontPirState;
    public ToggleState6 backPirState;
    public PowerState3 audioSensor;
    public QualityLevel audioSensitivity;
    public ToggleState8 intruderAlarm;
    public CaptureType alertMessageType;

    public SensorAlertUpdateEvent(SwitchState5 frontPirState, ToggleState6 backPirState, PowerState3 audioSensor,
                                  QualityLevel audioSensitivity, ToggleState8 intruderAlarm,
                                  CaptureType alertMessageType) {
        this.frontPirState = frontPirState;
        this.backPirState = backPirState;
        this.audioSensor = audioSensor;
        this.audioSensitivity = audioSensitivity;
        this.intruderAlarm = intruderAlarm;
        this.alertMessageType = alertMessageType;
    }
}
