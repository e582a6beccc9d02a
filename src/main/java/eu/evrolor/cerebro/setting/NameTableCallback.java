/*
 * Handles the HTTP text response that carries the face name table: the body is parsed into
 * activity.usersJson and posted as a FaceNameTableEvent.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import eu.evrolor.cerebro.setting.alert.FaceNameTableEvent;
import org.json.JSONObject;

class NameTableCallback extends TextHttpResponseHandler {
    final SettingActivity activity;

    NameTableCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // If the body is not a JSON object, for example if it is empty, the constructor throws. In
        // that case usersJson keeps its old value, no event is posted, and only a debug line is
        // logged.
        try {
            activity.usersJson = new JSONObject(response);
            MainThreadProvider.getInstance().post(new FaceNameTableEvent(activity.usersJson));
        }
        catch (Exception e) {
            Logger.logDebug("Not have name table: " + response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        // An HTTP failure is only logged at debug level and leaves usersJson untouched.
        Logger.logDebug("Fail to get name table: " + response);
    }
}
