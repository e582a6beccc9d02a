package eu.evrolor.cerebro.multilive;

/** Hide a camera's timeline. */
public class HideTimelineRequest {
    public final String amid;

    public HideTimelineRequest(String amid) {
        this.amid = amid;
    }
}
