/*
 * Caches temporary credentials per camera id and fetches new ones through RelayClient when none
 * are cached or the cached set has an hour or less left. requestToken first checks that the camera
 * exists in CameraStore. It then either hands back the cached SessionToken or starts a relay
 * request, whose TokenRequestCallback stores the result in the shared tokenMap and notifies the
 * caller. removeToken drops an entry so the next request fetches again.
 */
package app.auth;

import android.content.Context;

import app.aws.RelayClient;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class TokenManager {

    private static TokenManager instance;

    /**
     * Static, but created only by the private constructor, so it stays null until getInstance has
     * run once; TokenRequestCallback writes into it directly.
     */
    static Map<String, SessionToken> tokenMap;

    private TokenManager() {
        tokenMap = new ConcurrentHashMap<>();
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public void requestToken(final Context context, final String id, final TokenCallback listener) {
        CameraStore.CameraSettings cameraSettings = CameraStore
                .getInstance().getCamera(id);
        if (cameraSettings == null) {
            Logger.logError("Icam doesn't exist. Dev id: " + id);
            listener.onFailure();
            return;
        }
        if (tokenMap.containsKey(id)) {
            SessionToken sessionToken = tokenMap.get(id);
            // Both times are truncated to whole minutes; with expiry 12:00Z and now 10:30Z the
            // diff is 90, so the cached token is reused, while at 11:10Z it is 50 and new
            // credentials are requested.
            long exp = parseExpiration(sessionToken.expiration).getTime() / 60000;
            long current = new Date().getTime() / 60000;
            long diff = exp - current; // in minute
            if (diff > 60) {
                Logger.buildLogMessage("Tokens are available: " + id);
                listener.onToken(sessionToken);
                return;
            }
        }
        RelayClient relayClient = new RelayClient(context);
        Logger.buildLogMessage("Get aws session tokens: " + id);
        relayClient.sendCredentials(id, cameraSettings.getMacAddress(), cameraSettings.getUuid(),
                new TokenRequestCallback(this, id, listener, relayClient));
    }

    /**
     * Parses yyyy-MM-ddTHH:mm:ssZ text as GMT; on a parse failure the current time is returned, so
     * the diff is 0 and requestToken fetches fresh credentials.
     */
    private Date parseExpiration(final String expiration) {
        String dtStart = expiration;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        Date date = new Date();
        try {
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = format.parse(dtStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public void removeToken(final String id) {
        Logger.buildLogMessage("Remove AWS tokens: " + id);
        tokenMap.remove(id);
    }

    public interface TokenCallback {
        void onToken(SessionToken token);
        void onFailure();
    }
}
