package eu.evrolor.cerebro.multilive;

/** The patrol button of a camera's settings dialog. */
public class PatrolEvent {
    public final String amid;

    public PatrolEvent(String amid) {
        this.amid = amid;
    }
}
