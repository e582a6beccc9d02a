/*
 * Holds one span of the timeline in seconds; setDetails makes it an event cell, drawn as a colored
 * marker at its start and used for snapping and titles.
 */
package com.evrolor.icam.uiwidget.timeline;

import java.util.Locale;

public class TimeCell {
    /**
     * Package-private so setTimeCells can rewrite them when trimming overlaps.
     */
    long startTime;
    long endTime;

    String title;
    String description;
    int color;

    boolean hasEvent;

    public TimeCell(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.hasEvent = false;
    }

    public void setDetails(int color, String title, String description) {
        this.hasEvent = true;
        this.title = title;
        this.color = color;
        this.description = description;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "{start: %d, end: %d}", this.startTime, this.endTime);
    }
}
