/*
 * Decides whether an HTTPS peer's certificate matches the requested host for the httpclient SSL
 * layer. The session-based verify does the work: it requires a peer principal, accepts one fixed
 * address outright, and otherwise defers to a StrictHostnameVerifier. The socket overload calls it
 * with the socket's session and turns a false result into an SSLPeerUnverifiedException.
 */
package app.aws;

import com.evrolor.icam.util.Logger;

import cz.msebera.android.httpclient.conn.ssl.StrictHostnameVerifier;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;

import java.security.Principal;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

final class CloudHostnameVerifier implements X509HostnameVerifier {
    @Override
    public boolean verify(String host, SSLSession session) {
        Logger.logDebug("host: " + host);
        try {
            // getPeerPrincipal throws SSLPeerUnverifiedException when the peer was not
            // authenticated; that path and a null principal both end in false.
            Principal principal = session.getPeerPrincipal();
            if (principal != null) {
                Logger.logDebug("Server principal: " + principal.toString());

                // Don't verify the TestCloud certificate.
                if (host.equals("203.0.113.10")) {
                    Logger.logDebug("It is the TestCloud. Don't verify its certificate.");
                    return true;
                }

                if (new StrictHostnameVerifier().verify(host, session)) {
                    return true;
                }
            }
        } catch (SSLPeerUnverifiedException unverifiedException) {
            unverifiedException.printStackTrace();
        }
        return false;
    }

    @Override
    public void verify(String s, SSLSocket sslSocket) throws SSLPeerUnverifiedException {
        // A failed check reaches the caller as an exception, not a return value.
        if (!verify(s, sslSocket.getSession())) {
            throw new SSLPeerUnverifiedException("Hostname " + s + " not verified");
        }
    }

    @Override
    public void verify(String s, X509Certificate certificate) {

    }

    @Override
    public void verify(String s, String[] cns, String[] subjectAlts) {

    }
}
