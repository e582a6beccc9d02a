/*
 * Applies the timeline scale chosen in a radio group. It records a scale on the activity and sets
 * the scrollbar to a scale two steps larger, then shows the timeline and dismisses the scale
 * dialog.
 */
package eu.evrolor.cerebro.live;

import android.widget.RadioGroup;

import com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine;

import eu.evrolor.cerebro.R;

class TimelineScaleChangeListener implements RadioGroup.OnCheckedChangeListener {
    final WebRTCActivity activity;

    TimelineScaleChangeListener(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, the 2x button stores X2 and gives the scrollbar X4. An unmatched id changes
        // neither scale, but the steps after the switch still run.
        switch (checkedId) {
            case R.id.timeline_scale_1x:
                activity.timelineScale = HorizontalTimeLine.TimeScale.X1;
                activity.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X3);
                break;
            case R.id.timeline_scale_2x:
                activity.timelineScale = HorizontalTimeLine.TimeScale.X2;
                activity.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X4);
                break;
            case R.id.timeline_scale_3x:
                activity.timelineScale = HorizontalTimeLine.TimeScale.X3;
                activity.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X5);
                break;
            case R.id.timeline_scale_4x:
                activity.timelineScale = HorizontalTimeLine.TimeScale.X4;
                activity.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X6);
                break;
        }
        // Runs for every selection, after both scale fields are set.
        activity.showTimeline(false);
        activity.timelineScaleDialog.dismiss();
    }
}
