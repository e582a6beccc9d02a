/*
 * Receives the result of sharing a cloud folder. On success it reaches back through the task, the
 * callback and the step to clear that camera's cloud-link flag.
 */
package eu.evrolor.cerebro.install.cloudlink

import com.evrolor.icam.util.CloudDriveHelper

import eu.evrolor.cerebro.setting.LicenseType
import eu.evrolor.cerebro.setting.PlanType

class CloudSettingsListener(cloudUpdateTask: CloudUpdateTask) : CloudDriveHelper.FolderCallback {
    private val outer: CloudUpdateTask = cloudUpdateTask
    override fun onFolderReceived(folder: String?, licenseType: LicenseType?, planType: PlanType?) {
        // Folder, license and plan are ignored, because only completion matters here.
        outer.owner.owner.preference.get().edit().putBoolean(outer.owner.owner.cloudLinkKey, false).apply()
    }

    /**
     * On failure the flag stays true, so the step remains available.
     */
    override fun onFailure() {
    }

}
