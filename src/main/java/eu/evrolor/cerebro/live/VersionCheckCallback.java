/*
 * Listener for a camera-setting search. When a device is found it may store that device's storage
 * key and firmware version on the activity; the start and not-found callbacks do nothing.
 */
package eu.evrolor.cerebro.live;

import eu.evrolor.cerebro.setting.CameraSettingClient;

/**
 * ファームウェアバージョンの判別用コールバック
 */
class VersionCheckCallback extends CameraSettingClient.StateListener {
    final WebRTCActivity activity;

    VersionCheckCallback(WebRTCActivity webRTCActivity) {
        this.activity = webRTCActivity;
    }

    @Override
    public void onSearchStarted() {
    }

    @Override
    public void onDeviceFound(String storageKey, String version) {

        app.aws.VersionComparator cmp = new app.aws.VersionComparator();
        // This compares the version the activity already holds, not the reported one. A
        // non-negative result, which under the Comparator convention means at least v4.0.0, lets
        // both new values be stored.
        int score = cmp.compare(activity.firmwareVersion, "v4.0.0");
        if (score>=0) {
            activity.storageKey = storageKey;
            activity.firmwareVersion = version;
        }
    }

    @Override
    public void onDeviceNotFound() {
    }
}
