package eu.evrolor.cerebro.multilive;

/** The multi view's camera mode changed: leave zone editing. */
public class CameraModeEvent {
}
