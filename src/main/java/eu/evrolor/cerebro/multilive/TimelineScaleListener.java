/*
 * Handles the timeline-scale radio group. Each checked option stores a scale on the fragment and
 * sets the scrollbar two steps higher. The dialog is then dismissed, and a TextFlagTag with false
 * is posted for the fragment's amid.
 */
package eu.evrolor.cerebro.multilive;

import android.widget.RadioGroup;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine;

import eu.evrolor.cerebro.R;

class TimelineScaleListener implements RadioGroup.OnCheckedChangeListener {
    final RtcVideoFragV2 fragment;
    TimelineScaleListener(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The mapping is 1x → X1 stored / X3 shown, 2x → X2/X4, 3x → X3/X5, 4x → X4/X6. An unknown
        // id changes neither scale but still reaches the dismiss and the post.
        switch (id) {
            case R.id.timeline_scale_1x:
                fragment.timelineScale = HorizontalTimeLine.TimeScale.X1;
                fragment.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X3);
                break;
            case R.id.timeline_scale_2x:
                fragment.timelineScale = HorizontalTimeLine.TimeScale.X2;
                fragment.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X4);
                break;
            case R.id.timeline_scale_3x:
                fragment.timelineScale = HorizontalTimeLine.TimeScale.X3;
                fragment.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X5);
                break;
            case R.id.timeline_scale_4x:
                fragment.timelineScale = HorizontalTimeLine.TimeScale.X4;
                fragment.mTimelineScrollbar.setScale(HorizontalTimeLine.TimeScale.X6);
                break;
            default:
                break;
        }
        fragment.timelineScaleDialog.dismiss();
        MainThreadProvider.getInstance().post(new TextFlagTag(fragment.amid, false));
    }
}
