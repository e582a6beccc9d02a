package eu.evrolor.cerebro.live;

/** The user touched the live view. */
public class UserInteractionEvent {
}
