package eu.evrolor.cerebro.multilive;

/** Turn a camera's auto tracking on. */
public class EnableAutoTrackEvent {
    public final String amid;

    public EnableAutoTrackEvent(String amid) {
        this.amid = amid;
    }
}
