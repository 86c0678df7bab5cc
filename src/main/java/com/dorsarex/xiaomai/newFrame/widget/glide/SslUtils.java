/*
 * Builds TLS objects from the platform defaults. createSocketFactory initializes an SSLContext
 * with the trust managers from createTrustManagers and a fresh SecureRandom, and supplies no key
 * managers, so no client certificate is offered. Any setup failure is rethrown as an unchecked
 * RuntimeException. createHostnameVerifier returns HttpsURLConnection's current default verifier.
 */
package com.dorsarex.xiaomai.newFrame.widget.glide;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL相关配置
 */
public class SslUtils {
    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null first argument means no client key material.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Wrapping the checked exceptions lets callers use the factory without a try block;
            // setup errors surface at the call site.
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
        // trust managers backed by the platform's default trust store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast selects the init(KeyStore) overload over init(ManagerFactoryParameters), since
        // a bare null would be ambiguous between them.
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();

        return trustManagers;
    }
}
