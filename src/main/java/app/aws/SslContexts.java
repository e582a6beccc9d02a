/*
 * Builds once and caches a process-wide httpclient SSLSocketFactory for mutual TLS. The CA from
 * the asset cloud_ca.pem is the sole CA the trust manager accepts, the client key and certificate
 * come from the PKCS12 asset client.p12, and host names go through CloudHostnameVerifier. Any
 * failure while loading falls back to the library's default socket factory, which is then cached
 * in its place.
 */
package app.aws;

import android.content.Context;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslContexts
{
    private static SSLSocketFactory instance;
    private static X509HostnameVerifier hostnameVerifier = new CloudHostnameVerifier();

    public static SSLSocketFactory getInstance(Context context)
    {
        // Later calls return the cached factory, including the fallback one, so a failed load is
        // not retried.
        if(instance != null) {
            return instance;
        }

        InputStream caInput = null;
        try
        {
            // Load CAs from an InputStream
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            caInput = new BufferedInputStream( context.getAssets().open("cloud_ca.pem"));

            // generateCertificate reads the first certificate in the PEM stream.
            Certificate ca = cf.generateCertificate(caInput);

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore trustStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty key store that holds just the CA entry set below.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca", ca);

            // Client key store from the bundled PKCS12 file
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream in  = new BufferedInputStream(context.getAssets().open("client.p12"));
            keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The resulting trust manager accepts only chains that lead to the certificate in
            // trustStore.
            tmf.init(trustStore);

            String kmfAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(kmfAlgorithm);
            // The same password must unlock both the PKCS12 file and the private key inside it.
            kmf.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());

            // Create an SSLContext that uses our TrustManager
            SSLContext context_ = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider choose its default.
            context_.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

            instance = new SSLSocketFactory(context_, hostnameVerifier);
        }
        catch(Throwable t)
        {
            t.printStackTrace();

            instance = SSLSocketFactory.getSocketFactory();
        }
        finally
        {
            if(caInput != null)
            {
                try
                {
                    caInput.close();
                }
                catch(IOException ioe)
                {

                }
            }
        }
        
        return instance;
    }
}
