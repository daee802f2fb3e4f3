// Stand-in for the APM agent's TLS settings: the socket factory and host verifier an upload uses, unset by default.
package com.welvilio.sdk.agent.business.entity;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class SSLSecurityBean {
    private SSLSocketFactory sslSocketFactory;
    private HostnameVerifier hostnameVerifier;

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }
}
