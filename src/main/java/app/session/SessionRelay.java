package app.session;

import app.auth.SessionToken;
import app.auth.TokenManager;

class SessionRelay implements TokenManager.TokenCallback {

	SessionManager.SessionCallback callback = null;
	String deviceId = null;
	SessionManager manager = null;

	SessionRelay(SessionManager manager, String deviceId, SessionManager.SessionCallback callback) {
		this.manager = manager;
		this.deviceId = deviceId;
		this.callback = callback;
	}

	@Override
	public void onToken(SessionToken token) {
		SqsSession session = new SqsSession(token.accessKeyId,
				token.secretAccessKey, token.sessionToken, token.expiration);
		manager.sessions.put(this.deviceId, session);
		callback.onSuccess(session);
	}

	@Override
	public void onFailure() {
		callback.onError();
	}

}
