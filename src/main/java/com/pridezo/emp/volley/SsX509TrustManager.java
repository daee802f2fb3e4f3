/*
 * Builds TLS socket factories whose server checks go through the platform's default trust store.
 * checkServerTrusted looks up the default X509TrustManager on each call and passes it the chain.
 * allowAllSSL installs a hostname verifier that forwards to the verifier captured at class load.
 * It then creates a TLS SSLContext around one shared instance of this class and makes the
 * resulting factory the HttpsURLConnection default.
 */
package com.pridezo.emp.volley;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 按系统默认信任库校验服务器证书的 TrustManager：allowAllSSL 把它设为 HttpsURLConnection 的默认，并返回用它建的 SSLSocketFactory
 */
public class SsX509TrustManager implements X509TrustManager {

    private static final X509Certificate[] ACCEPTED_ISSUERS = new X509Certificate[]{};

    /**
     * Created lazily by allowAllSSL and reused on later calls.
     */
    private static TrustManager[] trustManagers;

    /**
     * Captured before allowAllSSL replaces the default, so the installed verifier delegates to the
     * earlier verifier instead of calling itself.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return ACCEPTED_ISSUERS;
    }

    public static SSLSocketFactory allowAllSSL() {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
            }
        });
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new SsX509TrustManager()};
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            context.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory factory = context.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
            return factory;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, the current default factory is returned and left in place.
            return HttpsURLConnection.getDefaultSSLSocketFactory();
        }
    }
}
