package app.session;

import android.content.Context;

import app.auth.TokenManager;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.CameraStore;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// singleton session manager
public class SessionManager {

	private static SessionManager instance = null;
	static Map<String, SqsSession> sessions = null;

	private SessionManager() {
		sessions = new ConcurrentHashMap<>();
	}

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	// if session is available then run callback immediately, else, go back to Token Manager for new session
	public void requestSession(Context context, String deviceId, SessionCallback callback) {
		Object camera = CameraStore.getInstance().getCamera(deviceId);
		if (camera == null) {
			Logger.logError("Icam doesn't exist. Dev id: " + deviceId);
			callback.onError();
			return;
		}

		if (sessions.containsKey(deviceId)) {
			SqsSession session = sessions.get(deviceId);
			long e = session.getExpiration().getTime() / (1000 * 60);
			long now = new Date().getTime() / (1000 * 60);
			// if session will expire in 1 hour, create new session
			if (e - now > 60) {
				Logger.buildLogMessage("Session is available: " + deviceId);
				callback.onSuccess(session);
				return;
			}
		}

		TokenManager.getInstance().requestToken(context, deviceId, new SessionRelay(this, deviceId, callback));
	}

	public void removeSession(String deviceId) {
		Logger.buildLogMessage("Remove SQS session: " + deviceId);
		sessions.remove(deviceId);
	}

	public interface SessionCallback {
		void onSuccess(SqsSession session);
		void onError();
	}

}
