/*
 * Runnable that first posts an IntHolder holding the common_setting string id and then asks
 * CloudDriveHelper to share the device's cloud folder in ENABLE mode, with ApplyModeCallback
 * receiving the result.
 */
package eu.evrolor.cerebro.setting.recording;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CloudDriveHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.IntHolder;
import eu.evrolor.cerebro.setting.LicenseType;

class ApplySettingsTask
    implements Runnable {
    final RecordingFragOnkyo fragment;
    final LicenseType state;

    ApplySettingsTask(RecordingFragOnkyo recordingFragOnkyo, LicenseType licenseType) {
        fragment = recordingFragOnkyo;
        state = licenseType;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance().post(new IntHolder(R.string.common_setting));
        // Host activity, device id and Google account are read from the fragment when run
        // executes, not when the task is built.
        CloudDriveHelper.shareCloudFolder(fragment.hostActivity, fragment.deviceSettings.getId(), fragment.googleAccount, CloudDriveHelper.ShareMode.ENABLE, new ApplyModeCallback(this));
    }
}
