package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CaptureType;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.QualityLevel;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;

/**
 * The camera's alert settings: its front and back motion sensors, its audio sensor and that sensor's sensitivity,
 * the intruder alarm and what an alert captures.
 */
public class AlertReply {
    public FrontPirState frontPirState;
    public BackPirState backPirState;
    public AudioSensorState audioSensor;
    public QualityLevel audioSensitivity;
    public IntruderAlarmState intruderAlarm;
    public CaptureType alertMessageType;

    public AlertReply(FrontPirState frontPirState, BackPirState backPirState, AudioSensorState audioSensor,
                      QualityLevel audioSensitivity, IntruderAlarmState intruderAlarm, CaptureType alertMessageType) {
        this.frontPirState = frontPirState;
        this.backPirState = backPirState;
        this.audioSensor = audioSensor;
        this.audioSensitivity = audioSensitivity;
        this.intruderAlarm = intruderAlarm;
        this.alertMessageType = alertMessageType;
    }
}
