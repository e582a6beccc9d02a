package eu.evrolor.cerebro.multilive;

/** A part of a camera's timeline data (its recordings or the S3 alert list) has loaded. */
public class TimelineDataLoadedEvent {
    public final String amid;

    public TimelineDataLoadedEvent(String amid) {
        this.amid = amid;
    }
}
