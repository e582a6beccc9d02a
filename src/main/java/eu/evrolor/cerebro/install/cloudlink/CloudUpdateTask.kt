/*
 * Runnable, posted to the main thread, that asks CloudDriveHelper to share the camera's cloud
 * folder using the account name passed in as linkPayload. It hands the result to
 * CloudSettingsListener.
 */
package eu.evrolor.cerebro.install.cloudlink

import com.evrolor.icam.util.CloudDriveHelper

class CloudUpdateTask(owner: CloudLinkCallback, linkPayload: String) : Runnable {
    private val linkPayload: String = linkPayload
    val owner: CloudLinkCallback = owner
    override fun run() {
        CloudDriveHelper.shareCloudFolder(
            this.owner.owner.context,
            this.owner.owner.icam.id,
            this.linkPayload,
            CloudDriveHelper.ShareMode.UNKNOWN,
            CloudSettingsListener(this)
        )
    }


}
