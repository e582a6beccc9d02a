/*
 * Bus event that answers a removal request. ViewerFrag.onGetRemoveViewerCredResult ignores it on
 * FAIL; otherwise it adopts viewerList and redraws the rows.
 */
package eu.evrolor.cerebro.setting.viewer;

import app.aws.ViewerList;

import eu.evrolor.cerebro.setting.SettingActivity;

public class RemoveViewerCredReply {
    public SettingActivity.ResultCode result;
    public ViewerList viewerList;

    public RemoveViewerCredReply(SettingActivity.ResultCode result, ViewerList viewerList) {
        this.result = result;
        this.viewerList = viewerList;
    }
}
