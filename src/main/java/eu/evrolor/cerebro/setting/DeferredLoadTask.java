/*
 * Runnable that asks CloudDriveHelper for the cloud folder of the activity's device, using the
 * activity's context, and passes the result to a RecordingResultListener built around this task.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.CloudDriveHelper;

class DeferredLoadTask implements Runnable {
    final SettingActivity activity;

    DeferredLoadTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void run() {
        CloudDriveHelper.getCloudFolder(this.activity.appContext, this.activity.deviceId, new RecordingResultListener(this));
    }
}
