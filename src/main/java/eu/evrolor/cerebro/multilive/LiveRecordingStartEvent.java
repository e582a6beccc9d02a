package eu.evrolor.cerebro.multilive;

/** The recording of a camera's live view started. */
public class LiveRecordingStartEvent {
    public final String amid;

    public LiveRecordingStartEvent(String amid) {
        this.amid = amid;
    }
}
