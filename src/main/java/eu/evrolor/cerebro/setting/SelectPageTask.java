/*
 * Runnable that switches the settings pager to a fixed page index, passing false so the switch is
 * not smooth-scrolled.
 */
package eu.evrolor.cerebro.setting;

class SelectPageTask implements Runnable {

    final SettingActivity activity;
    final int page;

    SelectPageTask(SettingActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        activity.settingViewPager.setCurrentItem(page, false);
    }
}
