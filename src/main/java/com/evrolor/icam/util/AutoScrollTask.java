/*
 * Checks the scroll view's position and, unless a finger is down, asks the shared scroller to
 * reposition when content is within threshold of either edge.
 */
package com.evrolor.icam.util;

class AutoScrollTask implements Runnable
{
    final HorizontalAutoScroller helper;
    AutoScrollTask(HorizontalAutoScroller helper)
    {
        this.helper = helper;
    }

    @Override
    public void run()
    {
        int cx = helper.scrollView.getScrollX();
        // Pixels between the viewport's right edge and the content's end: child right 1000,
        // scrollX 500, width 400 gives 100.
        int rightDiff = (helper.scrollView.getChildAt(0).getRight() - cx) - helper.scrollView.getMeasuredWidth();

        if (cx <= helper.threshold && !helper.scrolling)
        {
            helper.scrollLeft();
        }
        else if (rightDiff <= helper.threshold && !helper.scrolling)
        {
            helper.scrollRight();
        }
    }

}
