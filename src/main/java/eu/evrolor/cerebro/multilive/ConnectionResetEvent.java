package eu.evrolor.cerebro.multilive;

/** A camera's live connection is set up anew. */
public class ConnectionResetEvent {
    public final String amid;

    public ConnectionResetEvent(String amid) {
        this.amid = amid;
    }
}
