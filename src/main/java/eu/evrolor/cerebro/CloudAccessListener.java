package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.setting.EnableState;

/**
 * The camera's cloud storage ("acloud"): when it is on, the camera's folder shared from the Evrolor cloud is looked
 * for besides its own Google Drive folder; then the camera's Drive authorization is read.
 */
class CloudAccessListener extends CameraSettingClient.AcloudListener {
    final CloudActivity activity;

    CloudAccessListener(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean supported, EnableState state, String tag, int type) {
        activity.syncEnabled = supported && state == EnableState.ENABLE;
        // no shared folder to look for: that look-up is done
        activity.isLoading = !activity.syncEnabled;
        activity.loadAccount("");
    }

    @Override
    public void onFailure(int errorCode) {
        activity.dismissProgress();
        activity.showMessage(R.string.home_dev_not_detected);
    }
}
