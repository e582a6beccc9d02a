/*
 * Handles the result of a face upload. On a true result it shows a toast formatted with the new
 * user's name. It then adds one to that user's learned count in the activity's cached faceInfo
 * "users" array. The user is found by exact name, and if no entry has that name a new one is
 * appended with learned 1, so the cache still counts the upload. A null or false result does
 * nothing, and JSON errors are only printed.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrolor.icam.util.UiHelper;

import app.auth.s3.ValueCallback;

class LearnedCountCallback implements ValueCallback<Boolean> {
    LearnedCountCallback(FaceUploader u) {
        this.owner = u;
    }

    @Override
    public void accept(Boolean success) {
        // Boolean.TRUE.equals treats null as failure without unboxing, so a null result cannot
        // throw here.
        if (!Boolean.TRUE.equals(success)) {
            return;
        }
        UiHelper.showToastWithStyle(this.owner.activity.hostActivity, String.format(Locale.getDefault(), this.owner.activity.getResources().getString(R.string.face_recognizing_des8), this.owner.newUserName), R.color.white);
        try {
            // Update JSON list of users
            JSONArray users = this.owner.activity.faceInfo.getJSONArray("users");
            JSONObject user = null;
            for (int i = 0; i < users.length(); i += 1) {
                JSONObject entry = users.getJSONObject(i);
                String name = entry.getString("name");
                if (name.equals(this.owner.newUserName)) {
                    user = entry;
                    break;
                }
            }
            if (user != null) {
                // Update user object
                user.put("learned", user.getInt("learned") + 1);
            } else {
                // Add new object
                user = new JSONObject();
                user.put("name", this.owner.newUserName);
                user.put("learned", 1);
                users.put(user);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    final FaceUploader owner;
}
