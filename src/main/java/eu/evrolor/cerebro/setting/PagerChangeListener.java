package eu.evrolor.cerebro.setting;

import androidx.viewpager.widget.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final SettingActivity activity;

    PagerChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) { /* nothing to do */ }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { /* nothing to do */ }

    @Override
    public void onPageSelected(int arg0) {
        // set drawer menu's focus and text to view pager's view
        activity.slideMenuList.setItemChecked(activity.settingViewPager
                .getCurrentVirtualItem(), true);
        activity.slideMenuList.setSelection(activity.settingViewPager
                .getCurrentVirtualItem());
    }
}
