package com.evrolor.icam.util;

import android.util.Log;

import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.recording.ApiStatusCode;

import org.json.JSONException;
import org.json.JSONObject;

final class CloudFolderCallback extends c.e.a.a.B {
    final CloudDriveHelper.FolderCallback callback;

    CloudFolderCallback(CloudDriveHelper.FolderCallback folderCallback) {
        callback = folderCallback;
    }


    @Override
    public void i() {
        super.i();
        callback.onFailure();
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String s) {
        try {
            JSONObject object = new JSONObject(s);
            int errCode = object.optInt("errcode", -1);
            ApiStatusCode apiStatusCode = ApiStatusCode.fromCode(errCode);
            if (apiStatusCode == null || apiStatusCode.code != 0) {
                Logger.logWarn((new StringBuilder()).append("Get Evrolor cloud folder setting failed.  ErrCode: ").append(errCode).toString());
            } else {
                String folderId = object.optString("folderid");
                String folderType = object.optString("folder type");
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
    public void a(int statusCode, d.a.a.a.e_2[] headers, String s, Throwable throwable) {
    }
}
