/*
 * Turns a token result into an S3Session: on success it builds a session whose prefix is the
 * session key, registers it under the camera id, then hands it to the listener; failures pass
 * straight through.
 */
package app.auth.s3;

import app.auth.SessionToken;
import app.auth.TokenManager;

class SessionCallback implements TokenManager.TokenCallback {
    final SessionManager manager;
    final String sessionKey;
    final String id;
    final SessionManager.SessionListener listener;

    SessionCallback(SessionManager manager, String sessionKey,
                    String id, SessionManager.SessionListener listener) {
        this.manager = manager;
        this.sessionKey = sessionKey;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void onToken(SessionToken token) {
        S3Session session = new S3Session(sessionKey, token.accessKeyId,
                token.secretAccessKey, token.sessionToken, token.expiration);
        // Registered first, so the listener can already look the session up by id.
        manager.addSession(id, session);
        listener.onSession(session);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }
}
