package eu.evrolor.cerebro.live;

/** A part of the timeline's data (the camera's recordings or the S3 alert list) has loaded. */
public class TimelineLoadedEvent {
}
