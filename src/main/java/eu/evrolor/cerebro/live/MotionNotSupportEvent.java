package eu.evrolor.cerebro.live;

/** The camera can't pan or tilt: the motor command asked for is not sent (deviceId may be null). */
public class MotionNotSupportEvent {
    public final String deviceId;

    public MotionNotSupportEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
