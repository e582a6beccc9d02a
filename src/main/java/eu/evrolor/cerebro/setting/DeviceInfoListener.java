/*
 * Feeds device search results into SettingActivity: a found device sets its name and user id, a
 * search start shows a progress message, and a miss sets the name to the common unknown string
 * while leaving currentUserId untouched.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.R;

class DeviceInfoListener extends CameraSettingClient.StateListener {
    final SettingActivity activity;

    DeviceInfoListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceFound(String name, String userId) {
        activity.deviceName = name;
        activity.currentUserId = userId;
    }

    @Override
    public void onSearchStarted() {
        activity.showDialogMessage(R.string.home_search_dev);
    }

    @Override
    public void onDeviceNotFound() {
        activity.deviceName = activity.getResources().getString(R.string.common_unknown);
    }
}
