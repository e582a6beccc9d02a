/*
 * Bus event posted by ViewerFrag.addViewer, carrying the viewer's name and the ordinal of its
 * OpenMode.
 */
package eu.evrolor.cerebro.setting.viewer;

public class AddViewerRequest {
    public String viewerName;
    public int viewType;

    public AddViewerRequest(String viewerName, int viewType) {
        this.viewerName = viewerName;
        this.viewType = viewType;
    }
}
