/*
 * Handles the device-info reply at the start of the phone-side upgrade and picks the next step:
 * upload a verified local firmware file, or download it first. The constructor resolves the model
 * once through getModel, so the check, the download and the upload all use the same mapped model.
 */
package eu.evrolor.cerebro.upgrade.flow;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.upgrade.status.DownloadProgressState;
import eu.evrolor.cerebro.upgrade.status.UploadingProgressState;

class CheckUpgradeCallback extends CameraSettingClient.UuidListener {
    final UpgradeCallback listener;
    final String model;

    final FirmwareUpgrader owner;

    CheckUpgradeCallback(FirmwareUpgrader firmwareupgrader, UpgradeCallback upgradecallback) {
        super();
        owner = firmwareupgrader;
        listener = upgradecallback;
        model = firmwareupgrader.getModel();
    }

    @Override
    public void onInfoReceived(String s) {
        // Reports 0% uploading before the upload is posted, or 0% download before the download
        // starts, so the progress display switches phase at once.
        if (owner.verifyLocalFirmware(model, owner.firmware)) {
            listener.onProgress(new UploadingProgressState(owner.context, 0));
            owner.scheduleUpload(model, listener);
        } else {
            owner.logger.info((new StringBuilder()).append("Try to download latest firmware from web. AMID: ").append(owner.deviceInfo.getId()).toString());
            listener.onProgress(new DownloadProgressState(owner.context, 0));
            owner.downloadFirmware(model, listener);
        }
    }

    @Override
    public void onRequestFailed(int i) {
        owner.logger.info("Need to switch to LAN to upgrade to latest firmware");
        listener.onError(owner.context.getString(R.string.firmup_dialog_local_wlan_msg));
    }
}
