/*
 * Carries one notification for the listener: its type, the center time in seconds, and a title and
 * subtitle that start as empty strings.
 */
package com.evrolor.icam.uiwidget.timeline;

public class TimelineEvent {

    public TimelineEventType type;
    public String title;
    public String subtitle;
    public long timestamp;

    TimelineEvent(TimelineEventType type, long timestamp){
        this.type = type;
        this.timestamp = timestamp;
        this.title = "";
        this.subtitle = "";
    }

    public void setTitle(String title) {
        // A null argument is ignored, so the field keeps a string value.
        if (title == null) {
            return;
        }
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        if (subtitle == null) {
            return;
        }
        this.subtitle = subtitle;
    }
}
