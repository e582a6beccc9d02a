/*
 * Runs once after the first layout pass: it removes itself and clears invisibleContainer. It then
 * attaches pageAdapter to viewPager and shows currentPage, using updateVisiblePage(0) when
 * currentPage is below 1 and setCurrentItem otherwise.
 */
package eu.evrolor.cerebro.multilive;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final MultiRTCLiveActivity activity;

    InitialLayoutListener(MultiRTCLiveActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout()
    {
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.invisibleContainer.removeAllViews();
        activity.viewPager.setAdapter(activity.pageAdapter);
        activity.pageAdapter.notifyDataSetChanged();
        if(activity.currentPage<1)
            activity.updateVisiblePage(0);
        else
            activity.viewPager.setCurrentItem(activity.currentPage);
        activity.viewPager.requestLayout();
    };
}
