/*
 * Removes one alert from the pager's list and map and rebuilds the pager. It then selects a page
 * that still exists, ends the loading state and enables actions again.
 */
package eu.evrolor.cerebro.alert;

import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.PushUtils;

class RemoveItemTask implements Runnable {
    final FullAlertPagerActivity activity;
    final PushUtils.PushRecord item;

    RemoveItemTask(FullAlertPagerActivity a, PushUtils.PushRecord b) {
        activity = a;
        item = b;
    }

    @Override
    public void run() {
        // The adapter is detached while the list changes and attached again afterwards, so the
        // pager rebuilds its pages.
        activity.mPager.setAdapter(null);
        activity.alertList.remove(item.getCode());
        activity.pagerAdapter.notifyDataSetChanged();

        int remainingCount = activity.alertList.getCount();
        activity.alertMap.remove(item.getName());
        activity.mPager.setAdapter(activity.pagerAdapter);
        activity.mPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) activity.context);

        // If the current position is now past the end, step back one page: with 3 alerts left and
        // position 3, page 2 is selected.
        activity.mPager.setCurrentItem((remainingCount <= activity.currentPosition)
                ? (activity.currentPosition - 1) : activity.currentPosition);
        if (activity.currentPosition == 0)
            ((ViewPager.OnPageChangeListener) activity.context).onPageSelected(activity.currentPosition);

        activity.hideLoading();
        activity.actionEnabled = true;
    }
}
