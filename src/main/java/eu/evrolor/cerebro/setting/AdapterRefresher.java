/*
 * Runnable that calls notifyDataSetChanged on the adapter of the activity's settingViewPager, so
 * the refresh can be posted to run later.
 */
package eu.evrolor.cerebro.setting;

class AdapterRefresher implements Runnable {
    final SettingActivity activity;

    AdapterRefresher(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingViewPager.getAdapter().notifyDataSetChanged();
    }
}
