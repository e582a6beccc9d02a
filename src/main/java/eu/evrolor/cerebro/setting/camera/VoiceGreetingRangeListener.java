/*
 * Tracks the voice-greeting hour range bar. While the thumbs move it records their indexes and
 * relabels them; when a drag ends it stores a changed range on the fragment and posts it as a
 * SpeechSpan.
 */
package eu.evrolor.cerebro.setting.camera;

import com.evrolor.icam.uiwidget.rangebar.RangeBar;

import eu.evrolor.cerebro.setting.speech.SpeechSpan;
import app.mainthread.MainThreadProvider;

class VoiceGreetingRangeListener implements RangeBar.OnRangeBarChangeListener {

    final VoiceGreetingFrag fragment;

    /**
     * Both indexes start at -1, meaning no range has been reported yet.
     */
    int leftIndex;
    int rightIndex;

    VoiceGreetingRangeListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
        this.leftIndex = -1;
        this.rightIndex = -1;
    }

    @Override
    public void onRangeChanged(RangeBar rangeBar, int left, int right) {

        // Nothing is sent while dragging; the values are only recorded here for
        // onRangeChangeFinished.
        leftIndex = left;
        rightIndex = right;

        fragment.mRangeBar.setThumbLabels(fragment.formatHourLabel(left),
                fragment.formatHourLabel(right), fragment.rangeBarPaint);
    }

    @Override
    public void onRangeChangeFinished(RangeBar rangeBar) {

        // Only a range that differs from the stored one is sent.
        if (fragment.startHour != leftIndex
                || fragment.endHour != rightIndex) {

            fragment.startHour = leftIndex;
            fragment.endHour = rightIndex;

            // A finish with no prior change would carry -1 values, which this guard keeps from
            // being posted. Example: stored 8..20 dragged to 9..20 posts
            // SpeechSpan(timeAssistantStatus, 9, 20).
            if (fragment.startHour != -1 && fragment.endHour != -1) {
                MainThreadProvider.getInstance().post(new SpeechSpan(
                        fragment.timeAssistantStatus, fragment.startHour, fragment.endHour));
            }
        }
    }
}
