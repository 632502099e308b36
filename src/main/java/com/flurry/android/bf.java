/*
 * X509 trust manager that checks client and server certificate chains by delegating to the
 * platform's default trust manager, which is looked up again on every check.
 */
package com.flurry.android;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class bf
    implements X509TrustManager
{
    // Certificate chains are checked against the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException
    {
        try
        {
            // Initialising the factory with a null KeyStore makes it use the system's default
            // trusted certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore)null);
            // The first X509TrustManager found is returned; if the factory offers none, the loop
            // ends and the method throws instead.
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager)manager;
                }
            }
        }
        catch (GeneralSecurityException exception)
        {
            // Lookup failures, such as an unavailable algorithm, are wrapped so callers only ever
            // see CertificateException, the type the interface methods declare.
            throw new CertificateException(exception);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(X509Certificate certificates[], String authType) throws CertificateException
    {
        // A fresh factory is built on each call, and the delegate throws if the chain is not
        // trusted for authType.
        platformTrustManager().checkClientTrusted(certificates, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate certificates[], String authType) throws CertificateException
    {
        platformTrustManager().checkServerTrusted(certificates, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }
}
