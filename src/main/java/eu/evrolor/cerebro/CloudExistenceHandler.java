/*
 * Handles the HTTP response that tells the cloud activity whether an ACloud storage exists. A
 * successful body is read as a JSON object whose "items" array decides hasACloud. After either
 * success or failure, onFinish marks the activity as loading and, when it has network access,
 * closes the progress indicator and asks the user to choose storage.
 */
package eu.evrolor.cerebro;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.TextHttpResponseHandler;
import com.evrolor.icam.util.Logger;
import cz.msebera.android.httpclient.Header;

class CloudExistenceHandler extends TextHttpResponseHandler {
     final CloudActivity activity;

     CloudExistenceHandler(CloudActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onSuccess(int statusCode, Header[] headers, String responseBody) {
          Logger.logDebug("isAcloudExistedHandler: " + responseBody);
          try {
               JSONArray items = new JSONObject(responseBody).getJSONArray("items");
               Logger.logDebug("isAcloudExistedHandler item size: " + items.length());
               // One or more items sets the flag, but an empty array leaves it as it was, so the
               // flag is never cleared here. For example, {"items":[]} keeps the earlier value.
               if (items.length() >= 1)
                    activity.hasACloud = true;
          } catch (JSONException e) {
               e.printStackTrace();
               Log.w(CloudActivity.TAG, "isAcloudExistedHandler JSONException");
               // A body that is not an object, or one without an "items" array, ends up here.
               activity.showMessage(R.string.google_drive_obtain_access_permission_error);
          }
     }

     @Override
     public void onFinish() {
          super.onFinish();
          // The library calls onFinish after onSuccess or onFailure, so these steps run on both
          // paths.
          activity.isLoading = true;
          if (activity.hasNetworkAccess) {
               activity.dismissProgress();
               activity.chooseStorage();
          }
     }

     @Override
     public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
          Log.w(CloudActivity.TAG, "isAcloudExistedHandler statusCode: " + statusCode);
          activity.showMessage(R.string.google_drive_obtain_access_permission_error);
     }
}
