package app.cgi;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import app.util.provider.LongProvider;

public class SslContextProvider implements LongProvider<SSLContext> {

    private final Context context;

    public SslContextProvider(Context context) {
        this.context = context;
    }

    // builds a TLS context that trusts the CA certificate bundled in the assets
    @Override
    public SSLContext get() {

        InputStream caInput = null;
        try {
            caInput = new BufferedInputStream(context.getAssets().open("evrolor.crt"));
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(caInput);

            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);

            return context;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
