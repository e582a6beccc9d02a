/*
 * Handles the reply to creating a group. When rc is 0 it stores a group under the id the server
 * returns, using the name in owner.currentGroupName and owner.selectedDevices as members, then
 * refreshes the UI. onFinish always posts CreateGroupProgressRunnable to the UI thread so the
 * loading state is cleared whatever the outcome.
 */
package eu.evrolor.cerebro.group;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.evrolor.icam.util.Logger;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class CreateGroupCallback extends TextHttpResponseHandler {
    final EvrolorGroupAct owner;

    CreateGroupCallback(EvrolorGroupAct owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // HTTP failures are only logged, and the UI reset comes from onFinish.
        Logger.logError("Create Group failure -> " + responseBody);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.runOnUiThread(new CreateGroupProgressRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        JSONObject json;
        try {
            json = new JSONObject(responseBody);
            // check return code
            int rc = json.optInt("rc", -1);
            switch (rc) {
                case 0:
                    // If the reply has no "group_id", the group is stored under the empty string.
                    String groupId = json.optString(
                        "group_id",
                        ""
                    );
                    owner.addGroup(groupId, owner.currentGroupName, owner.selectedDevices);
                    owner.refreshUi();
                    break;
                case -1:
                    // Error
                    Toast.makeText(owner.context, "Create group failuer!!", Toast.LENGTH_SHORT)
                         .show();
                    owner.showInvalidDevices(json);
                    break;
                // Partial success: the invalid devices listed by showInvalidDevices are dropped
                // from selectedDevices, and the group is stored with the rest.
                case -2:
                    String gID = json.optString("group_id", "");
                    owner.selectedDevices.removeAll(owner.showInvalidDevices(json));
                    owner.addGroup(gID, owner.currentGroupName, owner.selectedDevices);
                    owner.refreshUi();
                    break;
                default:
                    owner.showErrorMessage(json);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
