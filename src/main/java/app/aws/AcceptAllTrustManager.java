/*
 * Implements X509TrustManager with client and server checks that return without throwing for any
 * certificate chain and auth type, and reports a null accepted-issuers array.
 */
package app.aws;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class AcceptAllTrustManager implements X509TrustManager
{

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String s)
    {
        // Trust to everything
    }

    @Override
    public void checkServerTrusted(X509Certificate[] cert, String s)
    {
        // Trust to everything
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }
}
