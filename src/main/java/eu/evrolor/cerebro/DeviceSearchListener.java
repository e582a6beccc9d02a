package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;

/** While the camera is looked for, the screen says so. */
class DeviceSearchListener extends CameraSettingClient.StateListener {
    final CloudActivity activity;

    DeviceSearchListener(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchStarted() {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ShowCloudProgressRunnable(activity, R.string.home_search_dev));
        }
    }

    @Override
    public void onDeviceNotFound() {
    }

    @Override
    public void onDeviceFound(String host, String version) {
    }
}
