package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.CloudDriveHelper;
import eu.evrolor.cerebro.R;

class AcloudRequestTask implements Runnable {

    final GoogleDriveSettingListener parent;

    AcloudRequestTask(GoogleDriveSettingListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        e.a.a.c_2.a().a(new IntHolder(R.string.common_setting));
        CloudDriveHelper.shareCloudFolder(parent.activity.appContext,
                parent.activity.deviceId, parent.activity.fullName,
                CloudDriveHelper.ShareMode.UNKNOWN, new AcloudLoginListener(this));
    }
}
