package com.brarano.app.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings of the HTTP client: the platform's default TLS context, checked by the system's
 * trust manager.
 */
class SslConfig {

    static class SslSocketFactoryHolder {
        SSLSocketFactory sSLSocketFactory;
        X509TrustManager trustManager;
    }

    static SslSocketFactoryHolder getSslSocketFactory() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers: "
                    + Arrays.toString(trustManagers));
        }
        X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] { trustManager }, null);

        SslSocketFactoryHolder holder = new SslSocketFactoryHolder();
        holder.sSLSocketFactory = context.getSocketFactory();
        holder.trustManager = trustManager;
        return holder;
    }
}
