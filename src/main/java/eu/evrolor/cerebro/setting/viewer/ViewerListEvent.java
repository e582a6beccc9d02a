/*
 * Bus event carrying a viewer list. ViewerFrag ignores it when the list is null; otherwise it
 * caches and shows the list.
 */
package eu.evrolor.cerebro.setting.viewer;

import app.aws.ViewerList;

public class ViewerListEvent {
    public ViewerList viewerList;

    public ViewerListEvent(ViewerList viewerList) {
        this.viewerList = viewerList;
    }
}
