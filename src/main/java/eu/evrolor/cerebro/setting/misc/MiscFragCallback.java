/*
 * Receives the cloud drive folder lookup result for the fragment. On success it stores the license
 * type and refreshes the cloud storage entry; on failure it posts a SettingPlaceholder.
 */
package eu.evrolor.cerebro.setting.misc;

import com.evrolor.icam.util.CloudDriveHelper;

import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.SettingPlaceholder;
import app.mainthread.MainThreadProvider;

class MiscFragCallback implements CloudDriveHelper.FolderCallback {
    final MiscFrag fragment;

    MiscFragCallback(MiscFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFolderReceived(String folderId, LicenseType cloudStatus, PlanType planType) {
        // The folder id and plan type are not used; only the license type is kept, and it is read
        // by PolicyDialogClickListener.
        this.fragment.cloudStatus = cloudStatus;
        this.fragment.updateCloudStorageEntry();
    }

    @Override
    public void onFailure() {
        MainThreadProvider.getInstance().post(new SettingPlaceholder());
    }
}
