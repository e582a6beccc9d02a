package eu.evrolor.cerebro.live;

/** A tap on the live view: show its control panel. */
public class DelayedTimelineAction {
}
