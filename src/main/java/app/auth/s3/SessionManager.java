/*
 * Keeps one S3Session per camera id and obtains new ones by asking TokenManager for credentials.
 * requestSession looks up the camera, derives its session key from the camera uuid and id, and
 * lets SessionCallback build and register the session. isSessionValid checks that a registered
 * session has more than an hour left before expiry.
 */
package app.auth.s3;

import android.content.Context;
import android.util.Log;

import app.auth.TokenManager;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SessionManager {

    private static final String TAG = "f";
    private static SessionManager instance;

    private static Map<String, S3Session> sessionMap = new HashMap<>();
    /**
     * All reads and writes go through this synchronized view of sessionMap.
     */
    private static Map<String, S3Session> synchronizedSessions =
            Collections.synchronizedMap(sessionMap);

    private SessionManager() { }

    public static SessionManager getInstance() {
        if(instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public boolean isSessionValid(String id) {
        if (synchronizedSessions.containsKey(id)) {
            // getExpiration is compared with Date.getTime() in whole minutes, using the same
            // 60-minute margin that TokenManager applies to cached tokens.
            long exp = getInstance().getSession(id).getExpiration() / 60000;
            long current = new Date().getTime() / 60000;
            long diff = exp - current;
            // valid only while more than an hour remains
            if(diff > 60) {
                Log.i(TAG, "Session is available: " + id);
                return true;
            } else {
                Log.w(TAG, "Session is unavailable: " + id);
                return false;
            }
        }
        Log.w(TAG, "Session is unavailable: " + id);
        return false;
    }

    public void removeSession(String id) {
        Log.i(TAG, "Remove Session: " + id);
        synchronizedSessions.remove(id);
    }

    public void addSession(String id, S3Session session) {
        Log.i(TAG, "Add Session: " + id);
        synchronizedSessions.put(id, session);
    }

    /**
     * Never returns null: an unknown id yields a new session built from empty strings, and that
     * session is not stored in the map.
     */
    public S3Session getSession(String id) {
        return synchronizedSessions.containsKey(id)
                ? synchronizedSessions.get(id)
                : new S3Session("", "", "",
                                "", "");
    }

    public void requestSession(final Context context, final String id, final SessionListener listener) {
        final CameraStore.CameraSettings cameraSettings = CameraStore
                .getInstance().getCamera(id);
        if (cameraSettings == null) {
            Log.e(TAG, "Icam doesn't exist. Dev id: " + id);
            return;
        }
        String sessionKey = buildSessionKey(cameraSettings.getUuid(), id);
        // TokenManager may return a cached token, so a new S3Session can be built from credentials
        // already used by an earlier session.
        TokenManager.getInstance().requestToken(context, id, new SessionCallback(this, sessionKey, id, listener));
    }

    public static String buildSessionKey(final String uuid, final String id) {
        // The same key serves as the S3 prefix, and ObjectListTask lists under key/prefix.
        return MiscUtils.sha256(uuid) + "-" + id;
    }

    public interface SessionListener {
        void onSession(S3Session token);
        void onFailure();
    }
}
