/*
 * Talks to two HTTP services. It searches Google Drive files by title through the Drive v2 files
 * endpoint, and it sends a JSON PUT to a share service to query or change a camera's cloud folder.
 * The Drive searches build a quoted query, URL-encode it and hand it to queryDriveFiles, which
 * issues a GET with a bearer token and gives the response straight to the caller's handler. The
 * share call wraps the caller's FolderCallback in CloudFolderCallback, which parses the reply.
 */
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

    /**
     * Receives the outcome of shareCloudFolder and getCloudFolder.
     */
    public interface FolderCallback {
        void onFailure();

        void onFolderReceived(String folderId, LicenseType licenseType, PlanType planType);
    }

    /**
     * Only UNKNOWN keeps the disable field out of the request, and getCloudFolder uses it.
     */
    public enum ShareMode {
        UNKNOWN,
        DISABLE,
        ENABLE
    }

    public static void getCloudFolder(Context context, String amid, FolderCallback callback) {
        // A query is a share request whose mail value is "query" and which carries no disable
        // flag.
        shareCloudFolder(context, amid, "query", ShareMode.UNKNOWN, callback);
    }

    // Escapes a value for use inside a quoted Drive query string.
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslash added before each quote is not
        // doubled again. For example, it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public static final void findInRootByTitle(String accessToken, String title, com.loopj.android.http.TextHttpResponseHandler responseHandler) {
        String req;
        try {
            // escapeQueryValue returns null for a null title, so this line still builds a string
            // before the argument check below rejects the call.
            req = URLEncoder.encode("'root' in parents and title = '" + escapeQueryValue(title) + "'", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.w(TAG, "UnsupportedEncodingException.");
            return;
        }
        // A missing token, title or handler ends the call with only a log warning, and the handler
        // is never invoked.
        if (accessToken == null || title == null || accessToken.isEmpty() || title.isEmpty() || responseHandler == null) {
            Log.w(TAG, "invalid argument.");
            return;
        }
        queryDriveFiles(req, accessToken, responseHandler);
    }


    private static void queryDriveFiles(String query, String accessToken, com.loopj.android.http.TextHttpResponseHandler responseHandler) {
        // Limits the Drive response to these fields of each item. If encoding fails, the fields
        // parameter is sent empty.
        String str = "items(id,labels/trashed,mimeType,thumbnailLink,title,description)";
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = "";
        }
        // The query arrives already URL-encoded, so it is inserted as it is. Up to 1000 results
        // are requested in one page.
        String url = String.format("https://www.googleapis.com/drive/v2/files?q=%s&fields=%s&maxResults=1000", new Object[]{query, str});
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        // Times are in milliseconds: 120 s per response, 15 s to connect, and up to 6 retries
        // spaced 3 s apart.
        client.setTimeout(120000);
        client.setConnectTimeout(15000);
        client.setMaxRetriesAndTimeout(6, 3000);
        client.addHeader("Authorization", "Bearer " + accessToken);
        client.addHeader("Accept-Encoding", "identity");
        client.get(null, NetworkUtils.sanitizeUrl(url), NetworkUtils.parseQueryParams(url), responseHandler);
    }

    public static void shareCloudFolder(Context context, String amid, String mail, ShareMode shareMode, FolderCallback callback) {
        JSONObject request = new JSONObject();
        // A null or empty amid fails at once through callback.onFailure, before any request is
        // built.
        if (amid == null || amid.isEmpty()) {
            Logger.logWarn("amid is null or empty.");
            callback.onFailure();
            return;
        }
        try {
            request.put("amid", amid);
            request.put("mail", mail);

            if (shareMode != ShareMode.UNKNOWN) {
                // ENABLE sends disable=false and DISABLE sends disable=true.
                boolean disable = shareMode != ShareMode.ENABLE;
                request.put("disable", disable);
            }
            Logger.logDebug("Send acloud share: " + request.toString(), new Object[0]);
            cz.msebera.android.httpclient.entity.AbstractHttpEntity entity = new cz.msebera.android.httpclient.entity.StringEntity(request.toString());
            entity.setContentType(new cz.msebera.android.httpclient.message.BasicHeader("Content-Type", "application/json"));
            com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
            client.setTimeout(120000);
            client.setConnectTimeout(15000);
            client.setMaxRetriesAndTimeout(6, 3000);
            // Sets the socket factory from SslContexts for this request only; the Drive queries
            // keep the client's default.
            client.setSSLSocketFactory(SslContexts.getInstance(context));
            // The reply goes to CloudFolderCallback, which reports to the given FolderCallback.
            client.put(null, "https://services.evrolor.eu/gdrive/share", entity, "application/json", new CloudFolderCallback(callback));
            Log.i(TAG, "share: PUT: " + "https://services.evrolor.eu/gdrive/share");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    public static final void findSharedWithMe(String accessToken, String title, com.loopj.android.http.TextHttpResponseHandler responseHandler) {
        String str;
        try {
            // Works like findInRootByTitle, but it searches files shared with the account instead
            // of the root folder.
            str = URLEncoder.encode("sharedWithMe and title = '" + escapeQueryValue(title) + "'", "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            Log.w(TAG, "UnsupportedEncodingException.");
            return;
        }
        if (accessToken == null || title == null || accessToken.isEmpty() || title.isEmpty() || responseHandler == null) {
            Log.w(TAG, "invalid argument.");
            return;
        }
        queryDriveFiles(str, accessToken, responseHandler);
    }
}
