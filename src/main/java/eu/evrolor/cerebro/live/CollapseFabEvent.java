package eu.evrolor.cerebro.live;

/** Collapse the live view's action menu. */
public class CollapseFabEvent {
}
