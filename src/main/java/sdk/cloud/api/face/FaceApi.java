package sdk.cloud.api.face;

import android.content.Context;

import app.aws.SslContexts;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.nio.charset.UnsupportedCharsetException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud's face name table of a camera (https://services.evrolor.eu/face/...): the names its face recognition
 * knows and their user types. Each call posts {"amid", "sha256_uuid", ...} as JSON; replies are JSON with "rc" (0: done).
 */
public class FaceApi {

    private static final String URL = "https://services.evrolor.eu/face/";

    /** {"rc", "users": [{"id", "name", "type", "learned"}]}. */
    public static void nameTable(Context context, CameraStore.CameraSettings camera, TextHttpResponseHandler handler) {
        post(context, "names", request(camera), handler);
    }

    /** {"rc", "id"}; rc -3: the table is full. */
    public static void insertName(Context context, CameraStore.CameraSettings camera, String name, TextHttpResponseHandler handler) {
        JSONObject request = request(camera);
        put(request, "name", name);
        post(context, "insert", request, handler);
    }

    /** {"rc", "user_type"}. */
    public static void updateUserType(Context context, CameraStore.CameraSettings camera, int userId, int type,
                                      TextHttpResponseHandler handler) {
        JSONObject request = request(camera);
        put(request, "user_id", userId);
        put(request, "user_type", type);
        post(context, "type", request, handler);
    }

    /** {"rc"}: the name and what was learned of it are gone. */
    public static void removeUser(Context context, CameraStore.CameraSettings camera, int userId,
                                  TextHttpResponseHandler handler) {
        JSONObject request = request(camera);
        put(request, "user_id", userId);
        post(context, "remove", request, handler);
    }

    /** {"rc"}: the whole table is emptied. */
    public static void purgeUsers(Context context, CameraStore.CameraSettings camera, TextHttpResponseHandler handler) {
        post(context, "purge", request(camera), handler);
    }

    private static JSONObject request(CameraStore.CameraSettings camera) {
        JSONObject request = new JSONObject();
        put(request, "amid", camera.getId());
        put(request, "sha256_uuid", MiscUtils.sha256(camera.getUuid()));
        return request;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void post(Context context, String path, JSONObject request, TextHttpResponseHandler handler) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setSSLSocketFactory(SslContexts.getInstance(context));
            client.post(context, URL + path, new StringEntity(request.toString(), "UTF-8"), "application/json", handler);
        } catch (UnsupportedCharsetException e) {
            handler.onFailure(0, null, e.getMessage(), e);
        }
    }
}
