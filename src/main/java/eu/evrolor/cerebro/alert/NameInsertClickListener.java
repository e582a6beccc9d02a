/*
 * Positive-button handler for the new-name dialog. It reads the typed name and, if it is not
 * empty, shows progress and asks the server to insert it for the camera found under the activity's
 * deviceId. The learn flag, spinner, this listener's own device id and name, and both JSON arrays
 * are kept only so that NameInsertCallback and UserTypeCallback can reach them later for the type
 * update and the face upload.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import eu.evrolor.cerebro.R;

import org.json.JSONArray;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;

import sdk.cloud.api.face.FaceApi;

class NameInsertClickListener implements DialogInterface.OnClickListener {
    NameInsertClickListener(FullAlertPagerActivity a, EditText e, boolean l, Spinner s, String dev_id, String dev_name, JSONArray users, JSONArray user_types) {
        this.activity = a;
        this.nameInput = e;
        this.learnEnabled = l;
        this.spinner = s;
        this.deviceId = dev_id;
        this.deviceName = dev_name;
        this.usersJson = users;
        this.userTypesJson = user_types;
    }

    @Override
    public void onClick(DialogInterface d, int n) {
        String name = this.nameInput.getText().toString();
        CameraStore store = CameraStore.getInstance();
        CameraSettings device = store.getCamera(this.activity.deviceId);
        // An empty name closes the dialog with no request and no progress; whitespace-only text is
        // not empty and is sent.
        if (name.isEmpty()) return;

        this.activity.showProgress(R.string.common_setting);
        FaceApi.insertName(this.activity.apiContext, device, name, new NameInsertCallback(this, name, device));
    }

    final FullAlertPagerActivity activity;
    final EditText nameInput;
    final boolean learnEnabled;
    final Spinner spinner;
    final String deviceId;
    final String deviceName;
    final JSONArray usersJson;
    final JSONArray userTypesJson;
}
