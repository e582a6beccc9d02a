/*
 * Handles the server reply to inserting a face user name, sent by NameInsertClickListener. On rc 0
 * it adds the name to the activity's cache if it is new. When learning is enabled it then sets the
 * user type from the spinner, and UserTypeCallback carries on to the upload; otherwise it uploads
 * the face straight away. rc -3 shows the limit dialog. Any other rc, a parse error or an HTTP
 * failure ends with the generic insert error message.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.R;

import org.json.JSONObject;

import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import com.evrolor.icam.util.UiHelper;

import sdk.cloud.api.face.FaceApi;

class NameInsertCallback extends TextHttpResponseHandler {
    NameInsertCallback(NameInsertClickListener parent, String n, CameraSettings d) {
        this.outer = parent;
        this.name = n;
        this.device = d;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The progress shown by the click listener is dismissed first on both paths; the learn
        // branch below shows it again for the next request.
        this.outer.activity.dismissProgress();
        UiHelper.showOnUiThread(this.outer.activity.hostActivity, "Error: Name table (insert)");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        this.outer.activity.dismissProgress();

        try {
            Logger.buildLogMessage("Response: " + responseString);
            JSONObject rlt = new JSONObject(responseString);
            int rc = rlt.getInt("rc");

            if (rc == 0) {
                // The name check keeps userNames and the users array free of a second entry when
                // an existing name is inserted again. A new entry gets the server's id and learned
                // 0, which later uploads increase.
                boolean newOne = true;
                for (String userName : this.outer.activity.userNames) {
                    if (userName.equals(this.name)) {
                        newOne = false;
                        break;
                    }
                }
                if (newOne) {
                    JSONObject user = new JSONObject();
                    user.put("id", rlt.getInt("id"));
                    user.put("name", this.name);
                    user.put("learned", 0);
                    this.outer.activity.faceInfo.getJSONArray("users").put(user);
                    this.outer.activity.userNames.add(this.name);
                }
                if (this.outer.learnEnabled) {
                    int id = rlt.getInt("id");
                    this.outer.activity.showProgress(R.string.common_setting);

                    // Update face user type
                    int user_type = this.outer.spinner.getSelectedItemPosition();
                    FaceApi.updateUserType(this.outer.activity.apiContext, this.device, id, user_type, new UserTypeCallback(this, id));
                    return;
                }
                this.outer.activity.uploadFace(this.outer.deviceId, this.outer.deviceName, this.outer.usersJson, this.name, this.outer.userTypesJson);
                return;
            }
            // rc -3 returns before the generic error toast; every other nonzero rc falls through
            // to it.
            if (rc == -3) {
                UiHelper.showDialog(this.outer.activity.hostActivity, 0, R.string.face_recognizing_limit);
                return;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        UiHelper.showOnUiThread(this.outer.activity.hostActivity, "Error: Name table (insert)");
    }

    final String name;
    final CameraSettings device;
    final NameInsertClickListener outer;
}
