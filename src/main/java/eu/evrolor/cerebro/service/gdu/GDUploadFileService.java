/*
 * Uploads one local file to Google Drive, into an "audio" folder under a "hearthcam" folder in the
 * Drive root, and reports one outcome code to a ResultReceiver when the service is destroyed.
 * onHandleIntent runs fixed steps in order: a size limit, an OAuth refresh-token exchange, a
 * storage quota check, find-or-create for both folders, then a multipart upload through
 * MultipartUploader checked by comparing remote and local MD5. A failing step sets a flag or
 * leaves one unset and breaks out of a do/while(false) block, and onDestroy turns those flags into
 * a single UploadResult code. The destroyed flag makes each network helper return its failure
 * value early. Lookup helpers return "ResponseFail" for request or parse failure and null for "not
 * found".
 */
package eu.evrolor.cerebro.service.gdu;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.SparseArray;

import com.evrolor.icam.util.ImageFileUtils;
import com.evrolor.icam.util.Logger;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GDUploadFileService extends IntentService {
    /**
     * IntentService uses this name for its worker thread.
     */
    private static final String TAG = GDUploadFileService.class.getSimpleName();
    /**
     * Content type for the JSON bodies that create folders.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set once per intent by refreshAccessToken and sent as a Bearer header by every Drive call,
     * including deleteRemoteFile.
     */
    private String accessToken = null;
    /**
     * Filled only from an API error body in uploadFile, and sent only when hasApiError is set.
     */
    private String errorMessage = "";
    /**
     * Taken from the "GDReceiver" extra; onDestroy sends the outcome to it.
     */
    private ResultReceiver resultReceiver = null;
    /**
     * Kept in a field so onDestroy can close an upload that is still running.
     */
    private MultipartUploader uploader = null;
    /**
     * Chooses UploadSuccess over UploadFail when no earlier flag in onDestroy applies.
     */
    private boolean md5Matched = false;
    private boolean fileTooLarge = false;
    private boolean hasEnoughStorage = true;
    private boolean invalidGrant = false;
    private boolean hasApiError = false;
    /**
     * Set in onDestroy and checked at the start of most network helpers, so later steps return
     * their failure values instead of calling Drive.
     */
    private boolean destroyed = false;

    public GDUploadFileService() {
        super(TAG);
    }

    /**
     * Returns the new Drive file id only when the remote MD5 matches the local file. It returns
     * null when destroyed, on an exception, when there is no JSON, on an API error (recorded in
     * errorMessage and hasApiError), on an empty id, or on an MD5 mismatch.
     */
    private String uploadFile(String uploadParentFolderId, File file, String fileName) {
        if (destroyed) return null;

        String processedId;
        JSONObject uploadInfoJson;
        try {
            // Stored before the upload starts so onDestroy can close its connection mid-transfer.
            uploader = new MultipartUploader(accessToken, uploadParentFolderId, file, fileName);
            uploadInfoJson = uploader.upload();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (uploadInfoJson == null) {
            return null;
        } else if (uploadInfoJson.has("error")) {
            // Reads the message of a body shaped like {"error":{"message":...}}, which onDestroy
            // passes on under "ErrorMessage".
            errorMessage = uploadInfoJson.optJSONObject("error").optString("message");
            hasApiError = true;
            return null;
        } else {
            processedId = uploadInfoJson.optString("id");
            // optString gives "" when "id" is absent, so an empty id skips verification.
            if (!processedId.isEmpty()) {
                String uploadedMd5 = getRemoteMd5(processedId);
                md5Matched = verifyMd5(uploadedMd5, file);
                if (md5Matched) {
                    return processedId;
                }
                // Reached when the checksum differs or could not be fetched; the remote copy is
                // removed so no unverified file stays in the folder.
                deleteRemoteFile(processedId);
            }

            return null;
        }
    }

    /**
     * Looks for a non-trashed "hearthcam" folder directly under root and returns the first match's
     * id. It returns null when nothing matches and "ResponseFail" on a network, HTTP or JSON
     * failure or when destroyed. The caller creates the folder only on null.
     */
    private String findAppFolderId() {
        if (destroyed) return "ResponseFail";

        OkHttpClient client = new OkHttpClient();
        configureTimeouts(client);
        // The q parameter is a Drive search query; each + stands for a space.
        String url = "https://www.googleapis.com/drive/v3/files?q=name='hearthcam'+and+mimeType='application/vnd.google-apps.folder'+and+trashed=false+and+'root'+in+parents";
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + accessToken).get().build();

        Response response;
        String strBody;
        try {
            response = client.newCall(request).execute();
            strBody = new String(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "ResponseFail";
        }

        if (!response.isSuccessful()) {
            return "ResponseFail";
        } else {
            try {
                JSONArray files = (new JSONObject(strBody)).optJSONArray("files");
                // isNull(0) is also true for an empty array, so no results means "not found". A
                // missing "files" key makes files null, and the exception handler then returns
                // "ResponseFail".
                if (files.isNull(0)) {
                    return null;
                } else {
                    JSONObject file = files.optJSONObject(0);
                    return file.getString("id");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "ResponseFail";
            }
        }
    }

    /**
     * Returns storageQuota limit minus usage. For example, a limit of 15000 and a usage of 4000
     * give 11000. It returns -1 on a request or JSON failure or when destroyed. An absent field
     * reads as 0 through optLong.
     */
    private long getFreeStorage() {
        if (destroyed) return -1;

        OkHttpClient client = new OkHttpClient();
        this.configureTimeouts(client);
        String url = "https://www.googleapis.com/drive/v3/about?fields=storageQuota";
        Request request = (new Request.Builder()).url(url).header("Authorization", "Bearer " + this.accessToken).get().build();

        Response response;
        String strBody;
        try {
            response = client.newCall(request).execute();
            strBody = new String(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }

        if (!response.isSuccessful()) {
            return -1L;
        } else {
            try {
                JSONObject storage = (new JSONObject(strBody)).optJSONObject("storageQuota");
                long limit = storage.optLong("limit");
                long usage = storage.optLong("usage");
                return limit - usage;
            } catch (JSONException e) {
                e.printStackTrace();
                return -1L;
            }
        }
    }

    /**
     * Requests only the md5Checksum field of the uploaded file. It returns null on any failure or
     * when the field is missing, and verifyMd5 then reports a mismatch.
     */
    private String getRemoteMd5(String fileId) {
        if (destroyed) return null;

        String url = String.format("https://www.googleapis.com/drive/v3/files/%s?fields=md5Checksum", fileId);
        OkHttpClient client = new OkHttpClient();
        this.configureTimeouts(client);
        Request request = (new Request.Builder()).url(url).header("Authorization", "Bearer " + this.accessToken).get().build();

        Response response;
        String strBody;
        try {
            response = client.newCall(request).execute();
            strBody = new String(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (!response.isSuccessful()) {
            return null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(strBody);
                return jsonObject.getString("md5Checksum");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the uploader is closed so that helpers still running on the worker thread
        // return failure values.
        destroyed = true;
        if (uploader != null) {
            // Closing the writer, the stream and the connection interrupts a transfer that is
            // still in progress.
            uploader.close();
            uploader = null;
        }

        Bundle bundle = new Bundle();
        if (hasApiError) {
            bundle.putString("ErrorMessage", errorMessage);
            resultReceiver.send(GDUploadFileService.UploadResult.ErrorMessage.code, bundle);
        } else if (fileTooLarge) {
            resultReceiver.send(GDUploadFileService.UploadResult.LargerSize.code, bundle);
        } else if (invalidGrant) {
            resultReceiver.send(GDUploadFileService.UploadResult.InvalidGrant.code, bundle);
        } else if (!hasEnoughStorage) {
            resultReceiver.send(GDUploadFileService.UploadResult.NotEnoughStorage.code, bundle);
        } else {
            // Every other failure, such as a network error, a failed folder step or a token
            // failure without invalid_grant, ends here as UploadFail because md5Matched stays
            // false.
            resultReceiver.send(md5Matched ? UploadResult.UploadSuccess.code : UploadResult.UploadFail.code, bundle);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String uploadFileName = intent.getExtras().getString("UploadFileName");
        String uploadFilePath = intent.getExtras().getString("UploadFilePath");
        String clientId = intent.getExtras().getString("GDClientId");
        String clientSecret = intent.getExtras().getString("GDClientSecret");
        String refreshToken = intent.getExtras().getString("GDRefreshToken");
        resultReceiver = intent.getParcelableExtra("GDReceiver");
        File uploadFile = new File(uploadFilePath);
        // Starts empty and becomes null on failure; only a non-empty id triggers the cleanup
        // below.
        String processedId = "";

        // do/while(false) lets each failing step jump to the cleanup check with break.
        do {
            // 10485760 bytes is 10 × 1024 × 1024. Larger files are rejected before any network
            // call.
            if (uploadFile.length() > 10485760L) {
                fileTooLarge = true;
                break;
            }

            // A null token means a network failure or a refused grant; refreshAccessToken sets
            // invalidGrant in the refused-grant case.
            accessToken = refreshAccessToken(clientId, clientSecret, refreshToken);
            if (accessToken == null) break;

            long freeStorage = getFreeStorage();
            if (freeStorage == -1L) break;
            // -1 means the quota request failed. A real shortage instead skips the upload. For
            // example, 5,000,000 bytes free with a 6,000,000-byte file gives NotEnoughStorage.
            if (freeStorage < uploadFile.length()) hasEnoughStorage = false;
            else {
                String appFolderId = findAppFolderId();
                // Only a failure aborts here; null means the folder is absent and goes on to be
                // created.
                if ("ResponseFail".equals(appFolderId)) break;

                if (appFolderId == null) {
                    appFolderId = createAppFolder();
                    // Either failure value aborts, since no parent folder exists to upload into.
                    if (appFolderId == null || appFolderId.equals("ResponseFail")) break;
                }

                String audioFolderId = findAudioFolder(appFolderId);
                if ("ResponseFail".equals(audioFolderId)) break;

                if (audioFolderId == null) {
                    audioFolderId = createAudioFolder(appFolderId);
                    if (audioFolderId == null || audioFolderId.equals("ResponseFail")) break;
                }

                // Non-null only for an upload whose MD5 was verified.
                processedId = uploadFile(audioFolderId, uploadFile, uploadFileName);
            }
        } while (false);

        // If onDestroy ran after uploadFile returned a verified id, that remote copy is deleted
        // again.
        if ((destroyed) && (processedId != null) && (!processedId.isEmpty())) {
            deleteRemoteFile(processedId);
        }
    }

    /**
     * Connect 10 s, write 10 s, read 30 s, the same limits as MultipartUploader. Each helper
     * builds a new OkHttpClient, so each must apply them.
     */
    private void configureTimeouts(OkHttpClient client) {
        client.setConnectTimeout(10L, TimeUnit.SECONDS);
        client.setWriteTimeout(10L, TimeUnit.SECONDS);
        client.setReadTimeout(30L, TimeUnit.SECONDS);
    }

    /**
     * Exchanges the refresh token for an access token with a form-encoded refresh_token grant. It
     * returns the token, or null on any failure. invalidGrant is set when the server answers
     * invalid_grant or returns an empty token.
     */
    private String refreshAccessToken(String clientId, String clientSecret, String refreshToken) {
        if (destroyed) return null;

        OkHttpClient client = new OkHttpClient();
        this.configureTimeouts(client);
        RequestBody requestBody = (new FormEncodingBuilder()).add("client_id", clientId).add("client_secret", clientSecret).add("refresh_token", refreshToken).add("grant_type", "refresh_token").build();
        String url = "https://accounts.google.com/o/oauth2/token";
        Request request = (new com.squareup.okhttp.Request.Builder()).url(url).post(requestBody).build();

        Response response;
        String strBody;
        try {
            response = client.newCall(request).execute();
            strBody = new String(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // An empty body counts as failure before the status is checked.
        if ((response == null) || (strBody.isEmpty())) {
            return null;
        }

        if (!response.isSuccessful()) {
            Logger.logWarn("Failed response: " + strBody);

            String error;
            try {
                JSONObject jsonObject = new JSONObject(strBody);
                error = jsonObject.getString("error");
                // error_description is optional and only logged.
                String errorDesc = jsonObject.has("error_description") ? jsonObject.getString("error_description") : "";
                Logger.buildLogMessage(error + ": " + errorDesc);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // Only invalid_grant gets its own outcome; other OAuth errors end as UploadFail.
            if (error.equals("invalid_grant")) {
                this.invalidGrant = true;
            }

            return null;
        }

        Logger.buildLogMessage("Success response");

        try {
            JSONObject object = new JSONObject(strBody);
            String accessToken = object.getString("access_token");
            // An empty token is treated the same as a refused grant.
            if (accessToken.isEmpty()) {
                this.invalidGrant = true;
                return null;
            } else {
                return accessToken;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same contract as findAppFolderId, but it searches for a folder named "audio" inside the
     * given parent.
     */
    private String findAudioFolder(String appFolderId) {
        if (destroyed) return "ResponseFail";

        String url = String.format("https://www.googleapis.com/drive/v3/files?q=name='audio'+and+mimeType='application/vnd.google-apps.folder'+and+trashed=false+and+'%s'+in+parents", appFolderId);
        OkHttpClient client = new OkHttpClient();
        this.configureTimeouts(client);
        Request request = (new Request.Builder()).url(url).header("Authorization", "Bearer " + this.accessToken).get().build();

        Response response;
        String strBody;
        try {
            response = client.newCall(request).execute();
            strBody = new String(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "ResponseFail";
        }

        if (!response.isSuccessful()) {
            return "ResponseFail";
        } else {
            try {
                JSONArray files = (new JSONObject(strBody)).optJSONArray("files");
                if (files.isNull(0)) {
                    return null;
                } else {
                    JSONObject file = files.optJSONObject(0);
                    return file.getString("id");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "ResponseFail";
            }
        }
    }

    /**
     * Has no destroyed check, so cleanup still runs after onDestroy. It sends DELETE with no body,
     * only logs the outcome, and swallows exceptions.
     */
    private void deleteRemoteFile(String fileId) {
        String url = String.format("https://www.googleapis.com/drive/v3/files/%s", fileId);
        OkHttpClient client = new OkHttpClient();
        this.configureTimeouts(client);
        Request request = (new Request.Builder()).url(url).header("Authorization", "Bearer " + this.accessToken).method("DELETE", (RequestBody) null).build();

        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                Logger.logError("Delete cloudUploading file success.");
            } else {
                Logger.logError("Fail to delete file from Google Drive.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the "hearthcam" folder with no parents, which Drive places in the root. It returns
     * the new id, or "ResponseFail" on failure or when destroyed.
     */
    private String createAppFolder() {
        if (destroyed) return "ResponseFail";

        OkHttpClient client = new OkHttpClient();
        this.configureTimeouts(client);
        String params = "{\"name\":\"hearthcam\",\"mimeType\":\"application/vnd.google-apps.folder\"}";
        String url = "https://www.googleapis.com/drive/v3/files";
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, params);
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + this.accessToken).header("Content-Type", "application/json").post(requestBody).build();

        String createStrBody;
        Response createResponse;
        try {
            createResponse = client.newCall(request).execute();
            createStrBody = new String(createResponse.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "ResponseFail";
        }

        if (!createResponse.isSuccessful()) {
            return "ResponseFail";
        } else {
            try {
                JSONObject createObject = new JSONObject(createStrBody);
                return createObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
                return "ResponseFail";
            }
        }
    }

    /**
     * Creates "audio" with its parent set to the given folder id. It returns the new id, or
     * "ResponseFail" on failure or when destroyed.
     */
    private String createAudioFolder(String createdFolderId) {
        if (destroyed) return "ResponseFail";

        String params = String.format("{\"name\":\"audio\",\"mimeType\":\"application/vnd.google-apps.folder\",\"parents\":[\"%s\"]}", createdFolderId);
        OkHttpClient client = new OkHttpClient();
        this.configureTimeouts(client);
        String url = "https://www.googleapis.com/drive/v3/files";
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, params);
        Request request = (new Request.Builder()).url(url).header("Authorization", "Bearer " + this.accessToken).header("Content-Type", "application/json").post(requestBody).build();

        Response response;
        String strBody;
        try {
            response = client.newCall(request).execute();
            strBody = new String(response.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "ResponseFail";
        }

        if (!response.isSuccessful()) {
            return "ResponseFail";
        } else {
            try {
                JSONObject createObject = new JSONObject(strBody);
                return createObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
                return "ResponseFail";
            }
        }
    }

    /**
     * Compares the MD5 of the local file, from ImageFileUtils.computeMd5, with Drive's checksum.
     * It returns false when destroyed, when the remote checksum is null or empty, when the file is
     * null, or when the local hash cannot be computed.
     */
    public boolean verifyMd5(String uploadedMd5, File uploadFile) {
        if (destroyed) return false;

        if ((uploadedMd5 != null) && (!uploadedMd5.isEmpty()) && (uploadFile != null)) {
            String uploadFileMd5 = ImageFileUtils.computeMd5(uploadFile);
            if (uploadFileMd5 == null) return false;
            else {
                Logger.buildLogMessage("uploadFileMD5: " + uploadFileMd5);
                Logger.buildLogMessage("uploadedMD5: " + uploadedMd5);
                // Ignoring case lets upper- and lower-case hex match.
                return uploadFileMd5.equalsIgnoreCase(uploadedMd5);
            }
        } else {
            Logger.logError("MD5 string empty or uploadFile null");
            return false;
        }
    }

    /**
     * The codes 1 to 6 travel as the ResultReceiver result code, and fromCode maps a received code
     * back to its constant.
     */
    public static enum UploadResult {
        UploadSuccess(1),
        UploadFail(2),
        LargerSize(3),
        NotEnoughStorage(4),
        InvalidGrant(5),
        ErrorMessage(6);

        /**
         * Filled by the static block, which runs after the constants are built.
         */
        private static final SparseArray<UploadResult> codesByValue = new SparseArray();
        public final int code;

        private UploadResult(int code) {
            this.code = code;
        }

        public static UploadResult fromCode(int code) {
            // SparseArray.get returns null for an unknown code, so fromCode(0) gives null.
            return (UploadResult) codesByValue.get(code);
        }

        static {
            UploadResult[] results = values();
            int count = results.length;

            for (int index = 0; index < count; ++index) {
                UploadResult e = results[index];
                codesByValue.put(e.code, e);
            }

        }
    }
}
