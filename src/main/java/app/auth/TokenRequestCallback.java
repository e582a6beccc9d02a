/*
 * Receives the relay server's reply to a credential request, turns its JSON body into a
 * SessionToken, caches it under the camera id and reports success or failure to the waiting
 * TokenCallback. The relay connection is closed after either outcome.
 */
package app.auth;

import app.aws.RelayClient;

import com.evrolor.icam.util.Logger;

import org.json.JSONObject;

class TokenRequestCallback implements RelayClient.ResultCallback {

    final TokenManager tokenManager;
    final String id;
    final TokenManager.TokenCallback callback;
    final RelayClient relayClient;

    TokenRequestCallback(TokenManager tokenManager, String id, TokenManager.TokenCallback callback, RelayClient relayClient) {
        this.tokenManager = tokenManager;
        this.id = id;
        this.callback = callback;
        this.relayClient = relayClient;
    }

    @Override
    public void onResult(int returnCode, byte[] contents) {
        // The return code is only logged; a body that is not UTF-8 JSON carrying all four string
        // keys throws, and the catch turns that into onFailure.
        try {
            Logger.buildLogMessage("Get session token ret: " + returnCode);
            String result = new String(contents, "UTF-8");
            final JSONObject jsonObject = new JSONObject(result);
            final String accessKeyId = jsonObject.getString("AccessKeyId");
            final String secureKey = jsonObject.getString("SecretAccessKey");
            final String sessionToken = jsonObject.getString("SessionToken");
            final String expiration = jsonObject.getString("Expiration");
            Logger.buildLogMessage("AccessKeyId: " + accessKeyId);
            Logger.buildLogMessage("Expiration: " + expiration);
            final SessionToken token = new SessionToken(accessKeyId, secureKey,
                    sessionToken, expiration);
            // Stored before notifying, so a request made from inside onToken already finds the
            // cached token.
            TokenManager.tokenMap.put(id, token);
            callback.onToken(token);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        } finally {
            try {
                relayClient.closeConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final int returnCode) {
        Logger.logError("Get token from server fails. Return code: " + returnCode);
        callback.onFailure();
        // Closed after the callback here, whereas onResult closes it in its finally block.
        relayClient.closeConnection();
    }
}
