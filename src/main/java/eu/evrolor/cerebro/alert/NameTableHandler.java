/*
 * Handles the HTTP reply for the face name table. On success it parses the body into the
 * activity's faceInfo and rebuilds userNames from each users entry's name. On failure it logs the
 * body and posts a RefreshTask on the activity's handler to run after 1000 ms.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

class NameTableHandler extends TextHttpResponseHandler {

    final FullAlertPagerActivity activity;

    NameTableHandler(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, Header[] head, String content, Throwable cause) {
        Logger.logDebug("Fail to get name table: " + content);
        this.activity.handler.postDelayed(new RefreshTask(this), 1000);
    }

    @Override
    public void onSuccess(int status, Header[] head, String content) {
        try {
            // faceInfo is set before users is read. A body that parses but lacks users therefore
            // replaces faceInfo while userNames keeps its previous list.
            this.activity.faceInfo = new JSONObject(content);
            JSONArray users = this.activity.faceInfo.getJSONArray("users");
            // A new list is built each time, so names from an earlier table are dropped; a failure
            // partway through leaves a partial list.
            this.activity.userNames = new LinkedList<String>();
            for(int i = 0 ; i < users.length(); i++) {
                this.activity.userNames.add(users.getJSONObject(i).getString("name"));
            }
            Logger.logDebug("Name table: " + this.activity.userNames.toString());
        } catch (Exception exception) {
            Logger.logDebug("Not have name table: " + content);
        }
    }
}
