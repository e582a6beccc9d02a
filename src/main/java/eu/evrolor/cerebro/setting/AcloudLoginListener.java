/*
 * Receives the outcome of the cloud-folder share started by AcloudRequestTask. On success it
 * records the folder tag, license type and plan on the activity, which it reaches through
 * parent.parent. It then pushes the plan onto the cached camera and asks the activity to enable
 * recording into that folder. On failure it asks the activity to cancel the setting dialog.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CloudDriveHelper.FolderCallback;
import eu.evrolor.cerebro.setting.recording.RecordingFile;

class AcloudLoginListener implements FolderCallback {

    final AcloudRequestTask parent;

    AcloudLoginListener(AcloudRequestTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFolderReceived(String folder, LicenseType type, PlanType currentPlan) {
        parent.parent.activity.cloudTag = folder;
        parent.parent.activity.licenseType = type;
        parent.parent.activity.currentPlan = currentPlan;
        // The plan is read back from the activity field just set, so the camera and the activity
        // hold the same value.
        CameraStore.getInstance().getCamera(parent.parent.activity.deviceId).setPlan(parent.parent.activity.currentPlan);
        // change setting
        RecordingFile b = new RecordingFile(EnableState.ENABLE, folder);
        parent.parent.activity.onSetAcloudRequest(b);
    }

    @Override
    public void onFailure() {
        parent.parent.activity.onGetCancelSettingDialog(new SettingPlaceholder());
    }
}
