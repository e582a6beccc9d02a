package eu.evrolor.cerebro.multilive;

/** A camera's cell was tapped in the multi view: show it full screen. */
public class SelectVideoViewEvent {
    public final String amid;

    public SelectVideoViewEvent(String amid) {
        this.amid = amid;
    }
}
