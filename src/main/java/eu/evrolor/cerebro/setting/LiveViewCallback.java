/*
 * Stores the camera's viewer list on the activity and posts it as a ViewerListEvent. A failure
 * shows a timed toast for the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import app.aws.ViewerList;

import eu.evrolor.cerebro.setting.viewer.ViewerListEvent;
import app.mainthread.MainThreadProvider;

class LiveViewCallback extends CameraSettingClient.ViewerListener {
    final SettingActivity activity;

    LiveViewCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(ViewerList viewerList) {
        // A previous list is emptied with clear before the field points to the new list. The new
        // list object is stored as it was passed in.
        if (this.activity.viewerList != null) {
            this.activity.viewerList.clear();
            this.activity.viewerList = null;
            this.activity.viewerList = viewerList;
        } else {
            this.activity.viewerList = viewerList;
        }
        MainThreadProvider.getInstance().post(new ViewerListEvent(this.activity.viewerList));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
