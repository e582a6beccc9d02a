package eu.evrolor.cerebro.live;

/** Turn the camera's auto tracking off. */
public class AutoTrackStopEvent {
}
