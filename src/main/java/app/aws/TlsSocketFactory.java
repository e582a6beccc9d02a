/*
 * Creates an httpclient SSLSocketFactory whose sockets come from its own TLS SSLContext, and
 * caches one instance for the process. The key store from loadTrustStore, holding the asset
 * evrolor.crt as "ca", goes to the superclass, while the context uses a PlatformTrustManager built
 * around this factory. Both createSocket overrides narrow each socket's enabled protocols and
 * cipher suites through supportedProtocols and supportedCipherSuites. If building the factory
 * throws, getInstance caches the library's default factory instead.
 */
package app.aws;

import android.content.Context;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public class TlsSocketFactory extends SSLSocketFactory
{
    /**
     * The field initializer runs before the constructor body, so the context exists when init is
     * called; its NoSuchAlgorithmException is why the constructor declares that exception.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    private static SSLSocketFactory instance;

    public TlsSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super(keyStore);
        TrustManager tm = new PlatformTrustManager(this);
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    public static SSLSocketFactory getInstance(Context context)
    {
        if(instance != null) {
            return instance;
        }

        try {
            instance = new TlsSocketFactory(loadTrustStore(context));
            // The cached instance, not a new one, is what every later call returns, including the
            // default factory after a failure.
            instance.setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        }
        catch(Throwable t) {
            t.printStackTrace();
            instance = SSLSocketFactory.getSocketFactory();
        }

        return instance;
    }

    /**
     * Returns null when the asset can't be opened or parsed, since every failure is caught and
     * only printed.
     */
    public static KeyStore loadTrustStore(Context context) {
        KeyStore keyStore = null;

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream certInput = new BufferedInputStream(context.getAssets().open("evrolor.crt"));

            Certificate ca = cf.generateCertificate(certInput);
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

        } catch (Throwable t) {
            t.printStackTrace();
        }

        return keyStore;
    }

    /**
     * Returns those of TLSv1 through TLSv1.3 that a probe socket from sslContext supports, in the
     * requested order; if probing throws, it returns only TLSv1.
     */
    protected  String[] supportedProtocols()
    {
        String[] reqProtocols = { "TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3" };

        try {
            // Query which of the requested protocols the socket actually supports
            javax.net.ssl.SSLSocket socket = null;
            try {
                socket = (javax.net.ssl.SSLSocket) sslContext.getSocketFactory().createSocket();
                String[] prots = socket.getSupportedProtocols();
                // binarySearch needs a sorted array, while results follow reqProtocols' order:
                // supported {TLSv1.2, SSLv3, TLSv1} yields {TLSv1, TLSv1.2}.
                Arrays.sort(prots);
                List<String> protList = new ArrayList<String>();
                for (int i=0; i < reqProtocols.length; i++) {
                    if (Arrays.binarySearch(prots, reqProtocols[i]) >= 0) {
                        protList.add(reqProtocols[i]);
                    }
                }

                return (String[])(protList.toArray(new String[0]));
            } catch (Exception ex) {
                // ignore exceptions and fall back to TLSv1
            } finally {
                // The probe socket is closed on both the success and the exception path.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException closeIOEx) {
                        // ignore
                    }
                }
            }
            String[] reqDefProt = { "TLSv1" };
            return reqDefProt;
        } finally {
        }
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException
    {
        // Layers TLS over an existing socket connected to host s on port i; b says whether closing
        // the TLS socket also closes the underlying one.
        SSLSocket ss = (SSLSocket)sslContext.getSocketFactory().createSocket(socket, s, i, b);
        ss.setEnabledProtocols(supportedProtocols());
        ss.setEnabledCipherSuites(supportedCipherSuites());
        return ss;
    }

    @Override
    public Socket createSocket() throws IOException
    {
        // Returns an unconnected socket that the caller connects later.
        SSLSocket ss = (SSLSocket)sslContext.getSocketFactory().createSocket();
        ss.setEnabledProtocols(supportedProtocols());
        ss.setEnabledCipherSuites(supportedCipherSuites());
        return ss;
    }

    /**
     * Keeps, in listed order, the two AES-256 RSA suites the factory supports, so the result can
     * be empty if neither is; only when querying the factory throws does it return the longer
     * fallback list.
     */
    protected String[] supportedCipherSuites() {
        String[] reqCiphers = { "TLS_RSA_WITH_AES_256_CBC_SHA256", "TLS_RSA_WITH_AES_256_CBC_SHA" };

        // First try to use the AES-256 cipher suites
        String[] prots = null;
        try {
            prots = sslContext.getSocketFactory().getSupportedCipherSuites();
            // Sorted for the binarySearch calls below.
            Arrays.sort(prots);
        } catch (Exception ex) {
            // Fall back to a default list of cipher suites
            String[] reqDefCipher = {"TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
                                     "TLS_DHE_DSS_WITH_AES_256_CBC_SHA",
                                     "TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
                                     "TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
                                     "TLS_RSA_WITH_AES_256_CBC_SHA256",
                                     "TLS_RSA_WITH_AES_256_CBC_SHA",
                                     "TLS_RSA_WITH_AES_128_CBC_SHA256",
                                     "TLS_RSA_WITH_AES_128_CBC_SHA",
                                     "TLS_EMPTY_RENEGOTIATION_INFO_SCSV",
            };
            return reqDefCipher;
        }

        List<String> clist = new ArrayList<String>();
        for (int i = 0; i < reqCiphers.length; i++) {
            if (Arrays.binarySearch(prots, reqCiphers[i]) >= 0) {
                clist.add(reqCiphers[i]);
            }
        }
        return (String[])(clist.toArray(new String[0]));
    }
}
