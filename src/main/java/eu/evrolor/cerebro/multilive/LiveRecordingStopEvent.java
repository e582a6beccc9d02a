package eu.evrolor.cerebro.multilive;

/** The recording of a camera's live view ended: the file it was saved to. */
public class LiveRecordingStopEvent {
    public final String amid;
    public final String fileName;

    public LiveRecordingStopEvent(String amid, String fileName) {
        this.amid = amid;
        this.fileName = fileName;
    }
}
