/*
 * Tracks whether a finger is on the scroll view in the shared scrolling flag and triggers the edge
 * check as soon as the touch ends.
 */
package com.evrolor.icam.util;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener
{
    final HorizontalAutoScroller helper;
    ScrollTouchListener(HorizontalAutoScroller helper)
    {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN)
        {
            helper.scrolling = true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            helper.scrolling = false;
            // Posted rather than run so the check happens after the view has handled the up event.
            helper.scrollView.post(helper.scrollTask);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            helper.scrolling = true;
        }
        // Returning false leaves the event to the scroll view, so normal scrolling still works.
        return false;
    }
}
