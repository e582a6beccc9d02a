/*
 * Click handler for the user list. It closes the dialog, then either uploads the face under the
 * picked existing name or, for a position past the known names, opens the new-name dialog with the
 * same device and JSON arrays.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;

import org.json.JSONArray;

class UserSelectClickListener implements DialogInterface.OnClickListener {
    UserSelectClickListener(FullAlertPagerActivity a, String dev_id, String dev_name, JSONArray users, JSONArray userTypes) {
        this.activity = a;
        this.deviceId = dev_id;
        this.deviceName = dev_name;
        this.usersJson = users;
        this.userTypesJson = userTypes;
    }

    @Override
    public void onClick(DialogInterface d, int n) {
        d.cancel();
        String name;
        // Any position at or past userNames.size() gives an empty name, as does an empty stored
        // name, and both open the new-name dialog. For example, with three names, n = 3 opens it.
        if (n < this.activity.userNames.size()) {
            name = this.activity.userNames.get(n);
        } else {
            name = "";
        }
        if (name.isEmpty()) {
            this.activity.showNewNameDialog(this.deviceId, this.deviceName, this.usersJson, this.userTypesJson);
        } else {
            this.activity.uploadFace(this.deviceId, this.deviceName, this.usersJson, name, this.userTypesJson);
        }
    }

    final FullAlertPagerActivity activity;
    final String deviceId;
    final String deviceName;
    final JSONArray usersJson;
    final JSONArray userTypesJson;
}
