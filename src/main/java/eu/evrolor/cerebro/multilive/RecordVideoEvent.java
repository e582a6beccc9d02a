package eu.evrolor.cerebro.multilive;

/** Start or stop recording a camera's live view. */
public class RecordVideoEvent {
    public final String amid;

    public RecordVideoEvent(String amid) {
        this.amid = amid;
    }
}
