/*
 * Sets up automatic repositioning of a horizontal scroll view after its first layout and holds the
 * state its helpers share: the scrolling flag, threshold, offsets and the scroll task. The task
 * runs 300 ms after layout, when a touch ends, and 100 ms after scrolling settles.
 */
package com.evrolor.icam.util;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

final class HorizontalAutoScroller implements ViewTreeObserver.OnGlobalLayoutListener
{
    final HorizontalScrollView scrollView;
    final int threshold;
    final int offset;
    final int endOffset;
    /**
     * True while a finger is down; the task and the scroll change listener do nothing while it is
     * set.
     */
    boolean scrolling;
    final Runnable scrollTask;

    HorizontalAutoScroller(final HorizontalScrollView scrollView, final int threshold, final int offset, final int endOffset)
    {
        this.scrollView = scrollView;
        this.threshold = threshold;
        this.offset = offset;
        this.endOffset = endOffset;
        this.scrolling = false;
        this.scrollTask = new AutoScrollTask(this);
    }

    final void scrollLeft()
    {
        scrollView.smoothScrollTo(threshold - offset, scrollView.getScrollY());
    }

    final void scrollRight()
    {
        // Target is the maximum scroll minus threshold plus endOffset: child right 1000 and width
        // 400 give 600, so threshold 120 and endOffset 20 scroll to 500.
        scrollView.smoothScrollTo((scrollView.getChildAt(0).getRight() - scrollView.getMeasuredWidth()) - threshold + endOffset, scrollView.getScrollY());
    }

    @Override
    public void onGlobalLayout()
    {
        // Removed first so setup runs once, on the first layout pass when child sizes are known.
        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        this.disableOverScroll();
        this.scrollView.setOnTouchListener(new ScrollTouchListener(this));
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));
        this.scrollView.postDelayed(scrollTask, 300);
    }

    @SuppressLint("NewApi")
    private void disableOverScroll() {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


}
