/*
 * Turns the share service's JSON reply into a FolderCallback call. onSuccess reads the errcode
 * field and passes on the folder id, license type and plan type only when errcode maps to an
 * ErrorCode whose code is 0. Otherwise it logs a warning.
 */
package com.evrolor.icam.util;

import android.util.Log;

import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

final class CloudFolderCallback extends com.loopj.android.http.TextHttpResponseHandler {
    /**
     * The caller's callback, which receives the parsed result.
     */
    final CloudDriveHelper.FolderCallback callback;

    CloudFolderCallback(CloudDriveHelper.FolderCallback folderCallback) {
        callback = folderCallback;
    }


    @Override
    public void onFinish() {
        super.onFinish();
        callback.onFailure();
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String s) {
        try {
            JSONObject object = new JSONObject(s);
            // A missing errcode becomes -1, which then goes through ErrorCode.fromCode like any
            // other value.
            int errCode = object.optInt("errcode", -1);
            ErrorCode apiStatusCode = ErrorCode.fromCode(errCode);
            // A null mapping or any nonzero code counts as failure and only logs a warning.
            if (apiStatusCode == null || apiStatusCode.code != 0) {
                Logger.logWarn((new StringBuilder()).append("Get Evrolor cloud folder setting failed.  ErrCode: ").append(errCode).toString());
            } else {
                String folderId = object.optString("folderid");
                // These keys contain spaces and must match the reply's field names exactly.
                // optString gives "" when a key is absent.
                String folderType = object.optString("folder type");
                // keep days is read only for the log line below.
                String keepDays = object.optString("keep days");
                String plan = object.optString("plan");
                Log.e("Cloud Success: ", ""+errCode+" "+apiStatusCode+" "+keepDays+" "+plan);
                callback.onFolderReceived(folderId, LicenseType.fromValue(folderType), PlanType.fromValue(plan));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String s, Throwable throwable) {
    }
}
