/*
 * State listener that shows a searching status when CameraSettingClient starts a device search.
 * Found and not-found results are ignored.
 */
package eu.evrolor.cerebro.schedule;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class SearchCallback extends CameraSettingClient.StateListener {

    final ScheduleActivity activity;

    SearchCallback(ScheduleActivity a) {
        activity = a;
    }

    @Override public void onSearchStarted() {
        activity.showStatus(R.string.home_search_dev);
    }

    @Override public void onDeviceFound(String n, String r) {}

    @Override public void onDeviceNotFound() {}
}
