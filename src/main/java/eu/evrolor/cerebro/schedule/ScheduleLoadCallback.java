/*
 * Handles a full schedule reload. It clears allItems, itemIndexes and items before loading the
 * returned entries, then notifies the adapter and shows the menu through runOnUiThread. On failure
 * it shows a not-supported error or an info message and hides the menu.
 */
package eu.evrolor.cerebro.schedule;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

import org.json.JSONArray;

class ScheduleLoadCallback extends CameraSettingClient.ListCallback {

    final ScheduleActivity activity;

    ScheduleLoadCallback(ScheduleActivity a) {
        activity = a;
    }

    @Override
    public void onFailure(int reason) {
        int rnum = reason;

        if (rnum == CameraSettingClient.ErrorType.FW_NOT_SUPPORT.ordinal()) {
            UiHelper.showError(activity.activity, R.string.home_alert_feature_not_support_title,
                    true);
        } else {
            UiHelper.showInfo(activity.activity, "");
        }

        activity.menuVisible = false;
        activity.activity.runOnUiThread(new MenuRefreshOnError(this));
    }

    @Override
    public void onResult(JSONArray items) {
        // Results after the user cancelled the progress dialog are dropped, and the lists keep
        // their previous contents.
        if (activity.busy) {
            Logger.logWarn("User already cancel progress");
            return;
        }
        // The three lists are cleared together, so an empty response leaves them all empty and in
        // step.
        activity.allItems.clear();
        activity.itemIndexes.clear();
        activity.items.clear();

        if (items.length() > 0) {
            activity.loadSchedules(items);
        }
        activity.activity.runOnUiThread(new AdapterUpdateRunnable(this));

        activity.menuVisible = true;
        activity.activity.runOnUiThread(new MenuRefreshOnLoad(this));
    }
}
