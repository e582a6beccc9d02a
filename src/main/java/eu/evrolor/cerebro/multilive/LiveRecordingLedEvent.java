package eu.evrolor.cerebro.multilive;

/** Blink a camera's recording light (while it records). */
public class LiveRecordingLedEvent {
    public final String amid;

    public LiveRecordingLedEvent(String amid) {
        this.amid = amid;
    }
}
