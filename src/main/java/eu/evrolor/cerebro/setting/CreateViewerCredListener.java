/*
 * Callback for creating a viewer credential: success stores the returned viewer list in
 * SettingActivity and posts a SUCCESS AddViewerCredReply with the count; failure posts FAIL with
 * count 0 and a null list, then shows a message picked by error code.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.viewer.AddViewerCredReply;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.aws.ViewerList;
import app.mainthread.MainThreadProvider;

class CreateViewerCredListener extends CameraSettingClient.CreateViewerListener {
    final SettingActivity activity;

    CreateViewerCredListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int count, ViewerList viewerList) {
        // The previous list object is emptied before it is swapped out, so any other holder of
        // that object sees it cleared.
        if (activity.viewerList != null) {
            activity.viewerList.clear();
            activity.viewerList = null;
            activity.viewerList = viewerList;
        } else {
            activity.viewerList = viewerList;
        }
        MainThreadProvider.getInstance().post(new AddViewerCredReply(SettingActivity.ResultCode.SUCCESS, count, activity.viewerList));
    }

    @Override
    public void onFailure(int errorCode) {
        MainThreadProvider.getInstance().post(new AddViewerCredReply(SettingActivity.ResultCode.FAIL, 0, null));
        // Codes 608 and 609 each show a fixed string resource through showInfo; any other code
        // goes to showTimedToast.
        if (errorCode == 608) {
            Logger.buildLogMessage("GetCreateViewerCredSettingListener Error:" + errorCode);
            String message = activity.getString(R.string.setting_viewer_invalid_name);
            UiHelper.showInfo(activity.activity, message);
        } else if (errorCode == 609) {
            Logger.buildLogMessage("GetCreateViewerCredSettingListener Error:" + errorCode);
            String message = activity.getString(R.string.setting_viewer_duplicate);
            UiHelper.showInfo(activity.activity, message);
        } else {
            Logger.buildLogMessage("GetCreateViewerCredSettingListener Error:" + errorCode);
            UiHelper.showTimedToast(activity.activity, errorCode, "");
        }
    }
}
