package eu.evrolor.cerebro.multilive;

/** A tap on the camera shown full screen. */
public class FullScreenTapEvent {
}
