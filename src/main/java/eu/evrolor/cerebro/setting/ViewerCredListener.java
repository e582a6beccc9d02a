/*
 * Callback for removing a viewer credential: success stores the returned viewer list in
 * SettingActivity and posts a SUCCESS RemoveViewerCredReply; failure posts FAIL with a null list,
 * then shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.viewer.RemoveViewerCredReply;

import com.evrolor.icam.util.UiHelper;
import app.aws.ViewerList;
import app.mainthread.MainThreadProvider;

class ViewerCredListener extends CameraSettingClient.RemoveViewerListener {
    final SettingActivity activity;

    ViewerCredListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ViewerList viewerList) {
        // The old list object is cleared before it is replaced, so other references to it see it
        // empty.
        if (activity.viewerList != null) {
            activity.viewerList.clear();
            activity.viewerList = null;
            activity.viewerList = viewerList;
        } else {
            activity.viewerList = viewerList;
        }
        MainThreadProvider.getInstance().post(new RemoveViewerCredReply(SettingActivity.ResultCode.SUCCESS, activity.viewerList));
    }

    @Override
    public void onFailure(int errorCode) {
        MainThreadProvider.getInstance().post(new RemoveViewerCredReply(SettingActivity.ResultCode.FAIL, null));
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
