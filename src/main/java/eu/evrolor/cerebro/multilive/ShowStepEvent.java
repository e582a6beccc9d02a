package eu.evrolor.cerebro.multilive;

/** A camera's connection reached a step (connected). */
public class ShowStepEvent {
    public final boolean connected;

    public ShowStepEvent(boolean connected) {
        this.connected = connected;
    }
}
