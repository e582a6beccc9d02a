/*
 * Shared click handler for a viewer row's name and icon. It reads the row index from the tag that
 * ViewerFrag.showViewerList sets and acts on the viewer at that index in the fragment's current
 * list.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.util.Log;
import android.view.View;

import app.aws.ViewerList;

import com.evrolor.icam.util.Logger;

class ViewerItemClickListener implements View.OnClickListener {
    final ViewerFrag fragment;

    ViewerItemClickListener(ViewerFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int viewerIndex = (int) v.getTag();
        ViewerList.Viewer viewer = fragment.viewerList.getViewer(viewerIndex);

        int type = viewer.getType();
        // Type 0 asks the user to confirm a transfer using the list's uuid and the viewer's
        // credential; types 1 and 2 open the passcode screen for the viewer's passcode. Any other
        // type is only logged.
        switch (type) {
            case 0:
                String amid = fragment.viewerList.getUuid();
                String cred = viewer.getCred();
                String name = viewer.getName();
                fragment.confirmTransferViewer(amid, cred, name);

                break;
            case 1:
            case 2:
                String passCode = viewer.getPassCode();
                fragment.openPassCodeActivity(passCode);

                break;
            default:
                Logger.logDebug("Unknown viewer type");
                Log.e(ViewerFrag.TAG, "Unknown viewer type");
        }
    }
}
