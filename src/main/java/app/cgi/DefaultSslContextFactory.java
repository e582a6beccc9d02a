package app.cgi;

import app.aws.AcceptAllTrustManager;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

// The TLS context for a camera's own port on the local network: cameras carry no certificate the app could check.
public class DefaultSslContextFactory {

    public SSLContext createSslContext() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new AcceptAllTrustManager()}, null);
        return context;
    }
}
