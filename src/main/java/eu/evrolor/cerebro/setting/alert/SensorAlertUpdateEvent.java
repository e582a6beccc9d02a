package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;

/**
 * A change of the camera's alert settings (the fields of an AlertReply); each UNKNOWN one stays as the camera
 * holds it.
 */
public class SensorAlertUpdateEvent {
    public FrontPirState frontPirState;
    public BackPirState backPirState;
    public AudioSensorState audioSensor;
    public QualityLevel audioSensitivity;
    public IntruderAlarmState intruderAlarm;
    public CaptureType alertMessageType;

    public SensorAlertUpdateEvent(FrontPirState frontPirState, BackPirState backPirState, AudioSensorState audioSensor,
                                  QualityLevel audioSensitivity, IntruderAlarmState intruderAlarm,
                                  CaptureType alertMessageType) {
        this.frontPirState = frontPirState;
        this.backPirState = backPirState;
        this.audioSensor = audioSensor;
        this.audioSensitivity = audioSensitivity;
        this.intruderAlarm = intruderAlarm;
        this.alertMessageType = alertMessageType;
    }
}
