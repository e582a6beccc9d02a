/*
 * OK handler of the remove-viewer dialog. It looks up the viewer at the stored position in the
 * fragment's current list and posts a ViewerCredentialsRequest naming that viewer's credential.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aws.ViewerList.Viewer;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

 class ViewerRemoveConfirmListener implements DialogInterface.OnClickListener {
    final ViewerFrag fragment;
    final int position;

    ViewerRemoveConfirmListener(ViewerFrag fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONArray credArray = new JSONArray();
        JSONObject credential = new JSONObject();

        Viewer removeViewer = fragment.viewerList.getViewer(position);
        String cred = removeViewer.getCred();

        // With an empty credential nothing is posted, so the viewer stays in the list.
        if (cred.isEmpty()) {
            Logger.logDebug("Cred is empty");
            return;
        }

        try {
            credential.put("credential", cred);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The array always holds exactly one object of the form {"credential": cred}.
        credArray.put(credential);

        MainThreadProvider.getInstance().post(new ViewerCredentialsRequest(credArray));
    }
}
