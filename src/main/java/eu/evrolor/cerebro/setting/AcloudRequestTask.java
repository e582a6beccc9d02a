/*
 * Runnable that starts sharing the device's cloud folder. It posts a setting progress text, then
 * calls CloudDriveHelper.shareCloudFolder with the activity's context, device id and full name,
 * and passes an AcloudLoginListener that reports the result back.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.CloudDriveHelper;
import eu.evrolor.cerebro.R;
import app.mainthread.MainThreadProvider;

class AcloudRequestTask implements Runnable {

    final GoogleDriveSettingListener parent;

    AcloudRequestTask(GoogleDriveSettingListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance().post(new IntHolder(R.string.common_setting));
        CloudDriveHelper.shareCloudFolder(parent.activity.appContext,
                parent.activity.deviceId, parent.activity.fullName,
                CloudDriveHelper.ShareMode.UNKNOWN, new AcloudLoginListener(this));
    }
}
