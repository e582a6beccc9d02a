/*
 * Reschedules the auto scroll task on each scroll change while no finger is down and the view has
 * a handler.
 */
package com.evrolor.icam.util;

import android.view.ViewTreeObserver;

class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener
{
    final HorizontalAutoScroller helper;
    ScrollChangeListener(HorizontalAutoScroller helper)
    {
        this.helper = helper;
    }

    @Override
    public void onScrollChanged()
    {
        if (!helper.scrolling
                && helper.scrollView != null
                && helper.scrollView.getHandler() != null)
        {
            // Cancel then repost, so during a fling the task runs once, 100 ms after the last
            // change.
            helper.scrollView.getHandler().removeCallbacks(helper.scrollTask);
            helper.scrollView.postDelayed(helper.scrollTask, 100);
        }
    }

}
