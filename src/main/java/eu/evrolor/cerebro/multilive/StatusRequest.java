package eu.evrolor.cerebro.multilive;

/** Ask for a camera's status. */
public class StatusRequest {
    public final String amid;

    public StatusRequest(String amid) {
        this.amid = amid;
    }
}
