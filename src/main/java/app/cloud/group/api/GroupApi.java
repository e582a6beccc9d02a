package app.cloud.group.api;

import android.content.Context;

import app.aws.SslContexts;

import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.MiscUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud's groups of cameras (https://services.evrolor.eu/group/...). Each call posts JSON; a camera is
 * {"amid", "sha256_uuid"[, "attr": its key attribute]}. Replies are JSON with "rc": 0 done, -1 failed, -2 done
 * without the cameras listed in "invalid_devices" (in another group, or not in the group).
 */
public class GroupApi {

    private static final String URL = "https://services.evrolor.eu/group/";

    /** A new group of these cameras: {"rc", "group_id", "invalid_devices"}. False when there is nothing to send. */
    public static boolean createGroup(Context context, String name, List<CameraSettings> cameras, List<Integer> attrs,
                                      TextHttpResponseHandler handler) {
        if (cameras.isEmpty()) {
            return false;
        }
        JSONObject request = new JSONObject();
        put(request, "name", name);
        put(request, "devices", devices(cameras, attrs));
        return post(context, "create", request, handler);
    }

    /** The cameras join the group: {"rc", "invalid_devices"}. */
    public static boolean addDevices(Context context, String groupId, List<CameraSettings> cameras, List<Integer> attrs,
                                     TextHttpResponseHandler handler) {
        if (cameras.isEmpty()) {
            return false;
        }
        JSONObject request = new JSONObject();
        put(request, "group_id", groupId);
        put(request, "devices", devices(cameras, attrs));
        return post(context, "add", request, handler);
    }

    /** The cameras leave the group: {"rc", "invalid_devices"}. */
    public static boolean removeDevices(Context context, String groupId, List<CameraSettings> cameras,
                                        TextHttpResponseHandler handler) {
        if (cameras.isEmpty()) {
            return false;
        }
        JSONObject request = new JSONObject();
        put(request, "group_id", groupId);
        put(request, "devices", devices(cameras, null));
        return post(context, "remove", request, handler);
    }

    /** {"rc"}. */
    public static boolean deleteGroup(Context context, String groupId, TextHttpResponseHandler handler) {
        JSONObject request = new JSONObject();
        put(request, "group_id", groupId);
        return post(context, "delete", request, handler);
    }

    /** The groups these cameras are in: {"rc", "groups": [{"group_id", "name", "devices": [amid, ...]}]}. */
    public static void queryDeviceGroups(Context context, List<String> amids, TextHttpResponseHandler handler) {
        JSONObject request = new JSONObject();
        put(request, "devices", new JSONArray(amids));
        post(context, "groups", request, handler);
    }

    /** Where the cameras stand: {"rc", "devices": [{"amid", "attr", "group_id"}]}. */
    public static void queryGroupStatus(Context context, List<CameraSettings> cameras, TextHttpResponseHandler handler) {
        JSONObject request = new JSONObject();
        put(request, "devices", devices(cameras, null));
        post(context, "status", request, handler);
    }

    private static JSONArray devices(List<CameraSettings> cameras, List<Integer> attrs) {
        JSONArray devices = new JSONArray();
        for (int i = 0; i < cameras.size(); i++) {
            JSONObject device = new JSONObject();
            put(device, "amid", cameras.get(i).getId());
            put(device, "sha256_uuid", MiscUtils.sha256(cameras.get(i).getUuid()));
            if (attrs != null) {
                put(device, "attr", attrs.get(i));
            }
            devices.put(device);
        }
        return devices;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean post(Context context, String path, JSONObject request, TextHttpResponseHandler handler) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setSSLSocketFactory(SslContexts.getInstance(context));
            client.post(context, URL + path, new StringEntity(request.toString(), "UTF-8"), "application/json", handler);
            return true;
        } catch (UnsupportedCharsetException e) {
            handler.onFailure(0, null, e.getMessage(), e);
            return false;
        }
    }
}
