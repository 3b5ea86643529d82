/*
 * Builds TLS socket factories. getTrustManager loads X.509 certificates from streams into an empty
 * key store and derives a trust manager from it. getSslSocketFactory puts that trust manager into
 * a TLS SSLContext, along with client keys from a BKS key store when one is given. Any failure
 * along the way surfaces as IllegalStateException.
 */
package com.calsalio.basic.data.http.ssl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up: trust the given certificates, or any certificate when none is given; a client key
 * from a BKS file when one is given.
 */
public class HttpsUtils {

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        return getSslSocketFactory(getTrustManager(certificates), bksFile, password);
    }

    public static SSLSocketFactory getSslSocketFactory(X509TrustManager trustManager, InputStream bksFile, String password) {
        try {
            // Stays null when no BKS file is given, so no client key managers are passed to the
            // context.
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                // The same password opens the key store and its keys; a null password with a BKS
                // file throws, and the error ends up as IllegalStateException.
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientKeyStore, password.toCharArray());
                keyManagers = kmf.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the context use its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Trusts the given certificates (null entries are skipped), or any certificate if there are none.
     */
    public static X509TrustManager getTrustManager(InputStream... certificates) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) starts an empty key store, so only the certificates read below are in it.
            keyStore.load(null);
            int index = 0;
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (InputStream certificate : certificates == null ? new InputStream[0] : certificates) {
                if (certificate == null) continue;
                // Aliases count only the certificates actually read: streams {a, null, b} give
                // aliases "0" and "1".
                keyStore.setCertificateEntry(Integer.toString(index++), factory.generateCertificate(certificate));
                certificate.close();
            }
            if (index == 0) return new UnSafeTrustManager();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // The first trust manager from the factory is taken and cast to X509TrustManager.
            return (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both check methods return without throwing, so every chain passes, and no issuers are
     * listed.
     */
    public static class UnSafeTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Returns true for every host name.
     */
    public static class UnSafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
