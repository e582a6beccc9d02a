/*
 * Receives each TimelineEvent on the timeline's background pump thread, not the UI thread.
 */
package com.evrolor.icam.uiwidget.timeline;

public interface TimelineListener {

    void onEvent(TimelineEvent event);

}
