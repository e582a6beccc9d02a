/*
 * Handles the reply to a request that checks whether a Google Drive listing has any entries. When
 * it does, the cloud activity is marked as having Drive storage. A body that fails to parse and an
 * HTTP failure both show the same permission-error message. Whatever the result, onFinish marks
 * network access as available. If the activity is still loading, onFinish then closes progress and
 * moves on to choosing storage.
 */
package eu.evrolor.cerebro;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import com.evrolor.icam.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GDriveExistenceHandler extends TextHttpResponseHandler {
    final CloudActivity activity;

    GDriveExistenceHandler(CloudActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {

        Logger.buildLogMessage("isGDriveExistedHandler: " + response);

        try {
            JSONArray items = new JSONObject(response).getJSONArray("items");
            Logger.buildLogMessage("isGDriveExistedHandler item size: " + items.length());
            // One entry is enough, but zero entries leave hasGoogleDrive at its earlier value
            // rather than setting it to false.
            if (items.length() >= 1) {
                activity.hasGoogleDrive = true;
            }

        } catch (JSONException e){
            e.printStackTrace();
            Log.w(CloudActivity.TAG, "isAcloudExistedHandler JSONException");
            activity.showMessage(R.string.google_drive_obtain_access_permission_error);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
        Log.w(CloudActivity.TAG, "isGDriveExistedHandler statusCode: " + statusCode);
        activity.showMessage(R.string.google_drive_obtain_access_permission_error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hasNetworkAccess = true;

        // This step runs after both success and failure, so storage choice goes ahead even after
        // an error message.
        if(activity.isLoading) {
            activity.dismissProgress();
            activity.chooseStorage();
        }

    }
}
