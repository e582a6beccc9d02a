/*
 * Final step after a name insert when learning is enabled. It handles the reply to the user-type
 * update and then uploads the face on both success and failure, reaching the device, name and
 * arrays through the enclosing NameInsertCallback and its listener. On success with rc 0, it
 * writes the returned user_type into the cached user whose id matches.
 */
package eu.evrolor.cerebro.alert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evrolor.icam.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class UserTypeCallback extends TextHttpResponseHandler {
    UserTypeCallback(NameInsertCallback parent, int id) {
        this.outer = parent;
        this.userId = id;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.outer.outer.activity.dismissProgress();
        this.outer.outer.activity.uploadFace(this.outer.outer.deviceId, this.outer.outer.deviceName, this.outer.outer.usersJson, this.outer.name, this.outer.outer.userTypesJson);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        this.outer.outer.activity.dismissProgress();
        try {
            JSONObject rlt = new JSONObject(responseString);
            Object[] args = new Object[1];
            args[0] = responseString;
            Logger.formatMessage("updateUserType Success rlt -> %s", args);
            // optInt with -1 treats a missing or non-numeric rc as failure, so the cache is left
            // alone but the upload still runs.
            if (rlt.optInt("rc", -1) == 0) {
                // Update user type in local cache
                JSONArray users = this.outer.outer.activity.faceInfo.getJSONArray("users");
                for (int i = 0; i < users.length(); i += 1) {
                    JSONObject user = users.getJSONObject(i);
                    // Matching is by the server id, not by name; entries without an id read as -1
                    // and are skipped.
                    if (user.optInt("id", -1) == this.userId) {
                        user.put("type", rlt.getInt("user_type"));
                        break;
                    }
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // A JSON error above is only printed, and the upload runs regardless.
        this.outer.outer.activity.uploadFace(this.outer.outer.deviceId, this.outer.outer.deviceName, this.outer.outer.usersJson, this.outer.name, this.outer.outer.userTypesJson);
    }

    final int userId;
    final NameInsertCallback outer;
}
