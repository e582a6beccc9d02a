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
        activity.mPager.setAdapter(null);
        activity.alertList.remove(item.getId());
        activity.pagerAdapter.b();

        int remainingCount = activity.alertList.getCount();
        activity.alertMap.remove(item.getName());
        activity.mPager.setAdapter(activity.pagerAdapter);
        activity.mPager.a((ViewPager.OnPageChangeListener) activity.context);

        activity.mPager.setCurrentItem((remainingCount <= activity.currentIndex)
                ? (activity.currentIndex - 1) : activity.currentIndex);
        if (activity.currentIndex == 0)
            ((ViewPager.OnPageChangeListener) activity.context).b(activity.currentIndex);

        activity.hideLoading();
        activity.actionEnabled = true;
    }
}
