/*
 * Bus event that answers an AddViewerRequest and is handled by ViewerFrag.onGetAddViewerCredReply.
 * Unless result is FAIL, viewerList replaces the fragment's cached list, and viewerIndex locates
 * the new viewer in it.
 */
package eu.evrolor.cerebro.setting.viewer;

import app.aws.ViewerList;

import eu.evrolor.cerebro.setting.SettingActivity;

public class AddViewerCredReply {
    public SettingActivity.ResultCode result;
    public int viewerIndex;
    public ViewerList viewerList;

    public AddViewerCredReply(SettingActivity.ResultCode result, int viewerIndex, ViewerList viewerList) {
        this.result = result;
        this.viewerIndex = viewerIndex;
        this.viewerList = viewerList;
    }
}
