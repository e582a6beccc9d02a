/*
 * Handles the server reply to adding the selected devices to the group that is selected in
 * owner.groupAdapter. onSuccess parses the JSON text and acts on its "rc" code, updating the
 * owner's group data and refreshing the UI. onFinish runs after success or failure alike and posts
 * AddDeviceRunnable to the UI thread.
 */
package eu.evrolor.cerebro.group;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.evrolor.icam.util.Logger;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class AddDeviceCallback extends TextHttpResponseHandler {
    final EvrolorGroupAct owner;

    AddDeviceCallback(EvrolorGroupAct owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        Logger.logError("Add device to Group failure -> " + responseBody);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.runOnUiThread(new AddDeviceRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        JSONObject json;
        try {
            json = new JSONObject(responseBody);
            // check return code
            int rc = json.optInt("rc", -1);
            String groupId = owner.groupAdapter.getSelectedGroupId();
            String groupName = owner.groupAdapter.getSelectedGroupName();
            switch (rc) {
                case 0:
                    owner.addGroup(groupId, groupName, owner.selectedDevices);
                    owner.refreshUi();
                    break;
                // On an error the toast and the invalid device list are shown, but no group data
                // changes.
                case -1:
                    // Error
                    Toast.makeText(owner.context,
                                   "Create group failuer!!", Toast.LENGTH_SHORT).show();
                    owner.showInvalidDevices(json);
                    break;
                // Partial success: the devices returned by showInvalidDevices leave
                // selectedDevices before the group is stored. For example, selecting A, B and C
                // with B invalid stores A and C.
                case -2:
                    owner.selectedDevices.removeAll(owner.showInvalidDevices(json));
                    owner.addGroup(groupId, groupName, owner.selectedDevices);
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
