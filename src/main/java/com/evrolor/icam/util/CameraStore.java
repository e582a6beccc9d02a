package com.evrolor.icam.util;

import android.content.Context;
import android.content.SharedPreferences;

import eu.evrolor.cerebro.setting.DisplayMode;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.ResolutionQuality;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cameras installed in the app, in the order the user sees them, with the settings kept for each one,
 * and the app-wide values that go with them (the camera shown last, the guide, the push service).
 * Everything is saved in SharedPreferences as it changes, so it is still there on the next run.
 */
public class CameraStore {

    private static final String PREFS_NAME = "camera_store";
    private static final String KEY_INSTALLED = "installed";
    private static final String KEY_CAMERA = "camera_";
    private static final String KEY_LAST_POSITION = "last_position";
    private static final String KEY_GUIDE_SHOWN = "guide_face_recognition_shown";
    private static final String KEY_PUSH_MSG_SERVICE = "push_msg_service";
    private static final String KEY_PUSH_REGISTRATION_ID = "push_registration_id";
    private static final String KEY_PENDING_PUSH_UNSUBSCRIPTIONS = "pending_push_unsubscriptions";
    private static final String KEY_LAN_STREAMING = "lan_streaming";

    private static final CameraStore instance = new CameraStore();

    private SharedPreferences prefs;
    private final List<CameraSettings> cameras = new ArrayList<CameraSettings>();

    public static CameraStore getInstance() {
        return instance;
    }

    /** Loads the stored cameras; later calls with the same storage change nothing. */
    public synchronized void init(Context context) {
        SharedPreferences storage = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (storage == prefs) {
            return;
        }
        prefs = storage;
        cameras.clear();
        try {
            JSONArray ids = new JSONArray(prefs.getString(KEY_INSTALLED, "[]"));
            for (int i = 0; i < ids.length(); i++) {
                String json = prefs.getString(KEY_CAMERA + ids.getString(i), null);
                if (json != null) {
                    cameras.add(new CameraSettings(this, new JSONObject(json)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized CameraSettings addCamera(String modelId, String id, String macAddress, String uuid, String viewerCred) {
        CameraSettings camera = getCamera(id);
        if (camera == null) {
            camera = new CameraSettings(this, new JSONObject());
            cameras.add(camera);
        }
        camera.put("id", id);
        camera.put("modelId", modelId);
        camera.put("macAddress", macAddress);
        camera.put("uuid", uuid);
        camera.put("viewerCred", viewerCred);
        saveInstalled();
        return camera;
    }

    public synchronized void removeCamera(String id) {
        CameraSettings camera = getCamera(id);
        if (camera == null) {
            return;
        }
        cameras.remove(camera);
        prefs.edit().remove(KEY_CAMERA + id).apply();
        saveInstalled();
        if (getLastPosition() >= cameras.size()) {
            setLastPosition(Math.max(cameras.size() - 1, 0));
        }
    }

    /** The cameras at these two places change places (the user's order). */
    public synchronized void swapCameras(int from, int to) {
        Collections.swap(cameras, from, to);
        saveInstalled();
    }

    public synchronized CameraSettings getCamera(String id) {
        for (CameraSettings camera : cameras) {
            if (camera.getId().equals(id)) {
                return camera;
            }
        }
        return null;
    }

    public synchronized CameraSettings getCameraAt(int position) {
        if (position < 0 || position >= cameras.size()) {
            return null;
        }
        return cameras.get(position);
    }

    public CameraSettings getCurrentCamera() {
        return getCameraAt(getLastPosition());
    }

    public synchronized int getCameraCount() {
        return cameras.size();
    }

    public boolean hasCamera(String id) {
        return getCamera(id) != null;
    }

    public synchronized List<String> getInstalledIds() {
        List<String> ids = new ArrayList<String>();
        for (CameraSettings camera : cameras) {
            ids.add(camera.getId());
        }
        return ids;
    }

    /** The cameras whose viewer flag is the one given. */
    public synchronized ArrayList<CameraSettings> getViewerCameras(boolean viewer) {
        ArrayList<CameraSettings> result = new ArrayList<CameraSettings>();
        for (CameraSettings camera : cameras) {
            if (camera.isViewer() == viewer) {
                result.add(camera);
            }
        }
        return result;
    }

    /** Whether live views reach the camera through its own LAN relay port when it is found on the LAN. */
    public boolean isLanStreaming() {
        return prefs.getBoolean(KEY_LAN_STREAMING, false);
    }

    public int getLastPosition() {
        return prefs.getInt(KEY_LAST_POSITION, 0);
    }

    public void setLastPosition(int position) {
        prefs.edit().putInt(KEY_LAST_POSITION, position).apply();
    }

    public boolean isGuideFaceRecognitionShown() {
        return prefs.getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public void setGuideFaceRecognitionShown(boolean shown) {
        prefs.edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    public int getPushMsgService() {
        return prefs.getInt(KEY_PUSH_MSG_SERVICE, 0);
    }

    public void setPushMsgService(int service) {
        prefs.edit().putInt(KEY_PUSH_MSG_SERVICE, service).apply();
    }

    /** The token the push service gave this phone; empty before it has one. */
    public String getPushRegistrationId() {
        return prefs.getString(KEY_PUSH_REGISTRATION_ID, "");
    }

    public void setPushRegistrationId(String id) {
        prefs.edit().putString(KEY_PUSH_REGISTRATION_ID, id).apply();
    }

    /** The "registration id/push topic" pairs still to unsubscribe from the push server. */
    public synchronized Set<String> getPendingPushUnsubscriptions() {
        return new HashSet<String>(prefs.getStringSet(KEY_PENDING_PUSH_UNSUBSCRIPTIONS, new HashSet<String>()));
    }

    public synchronized void addPendingPushUnsubscription(String key) {
        Set<String> pending = getPendingPushUnsubscriptions();
        pending.add(key);
        prefs.edit().putStringSet(KEY_PENDING_PUSH_UNSUBSCRIPTIONS, pending).apply();
    }

    public synchronized void removePendingPushUnsubscription(String key) {
        Set<String> pending = getPendingPushUnsubscriptions();
        pending.remove(key);
        prefs.edit().putStringSet(KEY_PENDING_PUSH_UNSUBSCRIPTIONS, pending).apply();
    }

    private void saveInstalled() {
        prefs.edit().putString(KEY_INSTALLED, new JSONArray(getInstalledIds()).toString()).apply();
    }

    private void save(CameraSettings camera) {
        prefs.edit().putString(KEY_CAMERA + camera.getId(), camera.json.toString()).apply();
    }

    /** One installed camera: what the app knows of it, kept in the store. */
    public static class CameraSettings {

        private final CameraStore store;
        private final JSONObject json;

        CameraSettings(CameraStore store, JSONObject json) {
            this.store = store;
            this.json = json;
        }

        private void put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            synchronized (store) {
                if (store.cameras.contains(this)) {
                    store.save(this);
                }
            }
        }

        public String getId() {
            return json.optString("id");
        }

        public String getModelId() {
            return json.optString("modelId");
        }

        public String getMacAddress() {
            return json.optString("macAddress");
        }

        public String getUuid() {
            return json.optString("uuid");
        }

        public String getViewerCred() {
            return json.optString("viewerCred");
        }

        /** What the push server sends this camera's alerts to: its id. */
        public String getPushTopic() {
            return getId();
        }

        /** The camera's time zone (a java.util.TimeZone id), set when it was installed. */
        public void setTimezone(String zoneId) {
            put("timezone", zoneId);
        }

        public boolean isViewer() {
            return json.optBoolean("viewer");
        }

        public void setViewer(boolean viewer) {
            put("viewer", viewer);
        }

        /** The camera's password, given when it was set up. */
        public void setPassword(String password) {
            put("password", password);
        }

        /** The code the camera's HTTP API wants: its password. */
        public String getAuthCode() {
            return json.optString("password");
        }

        public int getHardwareVersion() {
            return json.optInt("hardwareVersion");
        }

        public void setHardwareVersion(int version) {
            put("hardwareVersion", version);
        }

        public String getSubmodelId() {
            return json.optString("submodelId");
        }

        public void setSubmodelId(String id) {
            put("submodelId", id);
        }

        public String getFirmwareVersion() {
            return json.optString("firmwareVersion");
        }

        public void setFirmwareVersion(String version) {
            put("firmwareVersion", version);
        }

        /** The name the user gave the camera, else its id. */
        public String getDisplayName() {
            String name = json.optString("displayName");
            return name.isEmpty() ? getId() : name;
        }

        public void setDisplayName(String name) {
            put("displayName", name);
        }

        /** A RelayClient.DeviceState code. */
        public int getStatus() {
            return json.optInt("status");
        }

        public void setStatus(int status) {
            put("status", status);
        }

        /** A ProductImageResolver product code. */
        public int getCustomizedAvatar() {
            return json.optInt("customizedAvatar");
        }

        public void setCustomizedAvatar(int avatar) {
            put("customizedAvatar", avatar);
        }

        /** A DisplayMode value: what the home screen shows behind the camera; its last live view until one is chosen. */
        public int getBackgroundType() {
            return json.optInt("backgroundType", DisplayMode.LIVE.value);
        }

        public void setBackgroundType(int type) {
            put("backgroundType", type);
        }

        public ResolutionQuality getMaxVideoResolution() {
            return ResolutionQuality.values()[json.optInt("maxVideoLevel", ResolutionQuality._AUTO.ordinal())];
        }

        public void setMaxVideoLevel(ResolutionQuality quality) {
            put("maxVideoLevel", quality.ordinal());
        }

        public long getLastUpgradeNotifyTime() {
            return json.optLong("lastUpgradeNotifyTime");
        }

        public void setLastUpgradeNotifyTime(long time) {
            put("lastUpgradeNotifyTime", time);
        }

        /** The user put off the firmware update: no prompt again today. */
        public void skipFirmwareUpdate() {
            put("lastUpgradeNotifyTime", System.currentTimeMillis());
        }

        /** The live view shows the resolution it streams at (the default). */
        public boolean isShowResolution() {
            return json.optBoolean("showResolution", true);
        }

        public void setShowResolution(boolean show) {
            put("showResolution", show);
        }

        /** The live view lists who else is watching (the default). */
        public boolean isDisplayViewer() {
            return json.optBoolean("displayViewer", true);
        }

        public void setDisplayViewer(boolean display) {
            put("displayViewer", display);
        }

        /** Alerts of this camera sound (the default). */
        public boolean isAlertSound() {
            return json.optBoolean("alertSound", true);
        }

        /** Alerts of this camera vibrate (the default). */
        public boolean isAlertVibration() {
            return json.optBoolean("alertVibration", true);
        }

        /** The camera's cloud service grant: a bit set of app.device.status.ServiceBit, -1 when none. */
        public int getFunctionServiceGrant() {
            return json.optInt("functionServiceGrant", -1);
        }

        public void setFunctionServiceGrant(int grant) {
            put("functionServiceGrant", grant);
        }

        /** The camera's cloud plan: a PlanType code, "" when not known. */
        public String getCloudPlan() {
            return json.optString("cloudPlan");
        }

        public void setPlan(PlanType plan) {
            put("cloudPlan", plan.code);
        }

        public void setDeveloperMode(boolean developerMode) {
            put("developerMode", developerMode);
        }

        /** The camera's Google account no longer authorizes it (its token was refused); false until known. */
        public boolean isAuthInvalid() {
            return json.optBoolean("authInvalid");
        }

        /** The numbers an alert can call: a JSON array of {"name", "number"}. */
        public String getPhoneBook() {
            return json.optString("phoneBook", "[]");
        }

        public void setPhoneBook(String phoneBook) {
            put("phoneBook", phoneBook);
        }
    }
}
