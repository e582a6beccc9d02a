package com.evrolor.icam.util;

import android.content.Context;
import android.util.Log;

import app.aws.SslContexts;

import eu.evrolor.cerebro.setting.LicenseType;
import eu.evrolor.cerebro.setting.PlanType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudDriveHelper {
    private static final String TAG = "b";

    public interface FolderCallback {
        void onFailure();

        void onFolderReceived(String folderId, LicenseType licenseType, PlanType planType);
    }

    public enum ShareMode {
        UNKNOWN,
        DISABLE,
        ENABLE
    }

    public static void getCloudFolder(Context paramContext, String paramString, FolderCallback paramFolderCallBack) {
        shareCloudFolder(paramContext, paramString, "query", ShareMode.UNKNOWN, paramFolderCallBack);
    }

    // Escapes a value for use inside a quoted Drive query string.
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public static final void findInRootByTitle(String paramString1, String paramString2, com.loopj.android.http.TextHttpResponseHandler asyncHttpClient) {
        String req;
        try {
            req = URLEncoder.encode("'root' in parents and title = '" + escapeQueryValue(paramString2) + "'", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.w(TAG, "UnsupportedEncodingException.");
            return;
        }
        if (paramString1 == null || paramString2 == null || paramString1.isEmpty() || paramString2.isEmpty() || asyncHttpClient == null) {
            Log.w(TAG, "invalid argument.");
            return;
        }
        queryDriveFiles(req, paramString1, asyncHttpClient);
    }


    private static void queryDriveFiles(String paramString1, String paramString2, com.loopj.android.http.TextHttpResponseHandler paramB) {
        String str = "items(id,labels/trashed,mimeType,thumbnailLink,title,description)";
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = "";
        }
        String url = String.format("https://www.googleapis.com/drive/v2/files?q=%s&fields=%s&maxResults=1000", new Object[]{paramString1, str});
        com.loopj.android.http.AsyncHttpClient localB = new com.loopj.android.http.AsyncHttpClient();
        localB.setTimeout(120000);
        localB.setConnectTimeout(15000);
        localB.setMaxRetriesAndTimeout(6, 3000);
        localB.addHeader("Authorization", "Bearer " + paramString2);
        localB.addHeader("Accept-Encoding", "identity");
        localB.get(null, NetworkUtils.sanitizeUrl(url), NetworkUtils.parseQueryParams(url), paramB);
    }

    public static void shareCloudFolder(Context context, String paramString1, String paramString2, ShareMode paramShareMode, FolderCallback paramFolderCallBack) {
        JSONObject localJSONObject = new JSONObject();
        if (paramString1 == null || paramString1.isEmpty()) {
            Logger.logWarn("amid is null or empty.");
            paramFolderCallBack.onFailure();
            return;
        }
        try {
            localJSONObject.put("amid", paramString1);
            localJSONObject.put("mail", paramString2);

            if (paramShareMode != ShareMode.UNKNOWN) {
                boolean disable = paramShareMode != ShareMode.ENABLE;
                localJSONObject.put("disable", disable);
            }
            Logger.logDebug("Send acloud share: " + localJSONObject.toString(), new Object[0]);
            cz.msebera.android.httpclient.entity.AbstractHttpEntity localStringEntity = new cz.msebera.android.httpclient.entity.StringEntity(localJSONObject.toString());
            localStringEntity.setContentType(new cz.msebera.android.httpclient.message.BasicHeader("Content-Type", "application/json"));
            com.loopj.android.http.AsyncHttpClient localB = new com.loopj.android.http.AsyncHttpClient();
            localB.setTimeout(120000);
            localB.setConnectTimeout(15000);
            localB.setMaxRetriesAndTimeout(6, 3000);
            localB.setSSLSocketFactory(SslContexts.getInstance(context));
            localB.put(null, "https://services.evrolor.eu/gdrive/share", localStringEntity, "application/json", new CloudFolderCallback(paramFolderCallBack));
            Log.i(TAG, "share: PUT: " + "https://services.evrolor.eu/gdrive/share");
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    public static final void findSharedWithMe(String paramString1, String paramString2, com.loopj.android.http.TextHttpResponseHandler paramB) {
        String str;
        try {
            str = URLEncoder.encode("sharedWithMe and title = '" + escapeQueryValue(paramString2) + "'", "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            Log.w(TAG, "UnsupportedEncodingException.");
            return;
        }
        if (paramString1 == null || paramString2 == null || paramString1.isEmpty() || paramString2.isEmpty() || paramB == null) {
            Log.w(TAG, "invalid argument.");
            return;
        }
        queryDriveFiles(str, paramString1, paramB);
    }
}
