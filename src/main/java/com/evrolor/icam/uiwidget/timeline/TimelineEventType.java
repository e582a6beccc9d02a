/*
 * Kinds of notification HorizontalTimeLine queues for its listener.
 */
package com.evrolor.icam.uiwidget.timeline;

public enum TimelineEventType {
    START_SCROLL,
    END_SCROLL,
    UPDATE_CENTER_TIME,
    SINGLE_TAP
}
