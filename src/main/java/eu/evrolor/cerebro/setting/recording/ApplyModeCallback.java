/*
 * Handles the outcome of the folder share started by ApplySettingsTask. On failure it posts a
 * SettingPlaceholder. On success it stores the plan and license on the fragment, posts an enabled
 * RecordingFile for the returned folder, refreshes the trial view and hands the license to the
 * host activity.
 */
package eu.evrolor.cerebro.setting.recording;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CloudDriveHelper;
import eu.evrolor.cerebro.setting.EnableState;
import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.SettingContract;
import eu.evrolor.cerebro.setting.SettingPlaceholder;

class ApplyModeCallback
    implements CloudDriveHelper.FolderCallback {
    final ApplySettingsTask holder;

    ApplyModeCallback(ApplySettingsTask applySettingsTask) {
        holder = applySettingsTask;
    }

    @Override
    public void onFailure() {
        MainThreadProvider.getInstance().post(new SettingPlaceholder());
    }

    @Override
    public void onFolderReceived(String string, LicenseType licenseType, PlanType planType) {
        // Both fields are set before refreshCloudTrial is called, so the new plan and license are
        // already in place when it runs.
        holder.fragment.trialState = planType;
        holder.fragment.cloudStatus = licenseType;
        MainThreadProvider.getInstance().post(new RecordingFile(EnableState.ENABLE, string));
        holder.fragment.refreshCloudTrial();
        // A null activity or one that is not a SettingContract throws here; the exception is
        // swallowed, and the fragment fields and posted RecordingFile stay as they are.
        try {
            ((SettingContract)holder.fragment.getActivity()).setLicenseType(licenseType);
            return;
        }
        catch (Exception ex) {
            return;
        }
    }
}
