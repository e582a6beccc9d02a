/*
 * Wraps the platform's default X509 trust manager and forwards each client and server check to it,
 * so certificates are judged by the system trust store. A failed check comes back as an unchecked
 * IllegalArgumentException carrying the original CertificateException as its cause.
 */
package app.aws;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PlatformTrustManager implements X509TrustManager {
    final TlsSocketFactory owner;
    private final X509TrustManager platformManager;

    PlatformTrustManager(TlsSocketFactory owner0) {
        this.owner = owner0;
        this.platformManager = loadPlatformManager();
    }

    /**
     * Takes the first X509TrustManager the default-algorithm factory returns; a setup error or
     * finding none ends construction with IllegalStateException.
     */
    private static X509TrustManager loadPlatformManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType) {
        try {
            platformManager.checkClientTrusted(cert, authType);
        } catch (CertificateException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) {
        try {
            platformManager.checkServerTrusted(cert, authType);
        } catch (CertificateException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports whatever issuers the wrapped platform manager accepts.
        return platformManager.getAcceptedIssuers();
    }
}
