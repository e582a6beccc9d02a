/*
 * On any dialog button, sends the activity's pending command through its request manager and then
 * calls refresh on that manager.
 */
package eu.evrolor.cerebro.setting;

import android.content.DialogInterface;

class SettingDialogClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingDialogClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.requestManager.dispatchCommand(activity.pendingCommand);
        activity.requestManager.refresh();
    }
}
