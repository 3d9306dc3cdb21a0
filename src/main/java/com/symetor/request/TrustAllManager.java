/*
 * X509 trust manager whose client and server checks both go to the platform's default X509 trust
 * manager, which is looked up anew on every check. A chain is therefore accepted exactly when the
 * default manager accepts it. A failed lookup or a rejected chain both surface as
 * CertificateException.
 */
package com.symetor.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final BTCSSLSocketFactory socketFactory;

    TrustAllManager(BTCSSLSocketFactory paramBTCSSLSocketFactory) {
        this.socketFactory = paramBTCSSLSocketFactory;
    }

    public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) throws CertificateException {
        systemTrustManager().checkClientTrusted(paramArrayOfX509Certificate, paramString);
    }

    public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) throws CertificateException {
        systemTrustManager().checkServerTrusted(paramArrayOfX509Certificate, paramString);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // Certificate checks are delegated to the platform's default trust store
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager among the factory's managers is used, and any others are
            // ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and keystore errors are wrapped so that callers only see the exception
            // type that the interface declares.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509 manager at all.
        throw new CertificateException("No default X509TrustManager available");
    }
}
