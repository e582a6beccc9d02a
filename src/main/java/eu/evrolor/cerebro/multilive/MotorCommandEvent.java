package eu.evrolor.cerebro.multilive;

/** A pan/tilt command for a camera (a MOTION_CTRL code and its value). */
public class MotorCommandEvent {
    public final String amid;
    public final int command;
    public final int value;

    public MotorCommandEvent(String amid, int command, int value) {
        this.amid = amid;
        this.command = command;
        this.value = value;
    }
}
