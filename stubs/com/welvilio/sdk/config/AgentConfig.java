// Stand-in for the APM agent's configuration: no transport key, method or TLS settings, so uploads go unencrypted.
package com.welvilio.sdk.config;

import com.welvilio.sdk.agent.business.entity.SSLSecurityBean;

public final class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();

    public byte[] encryptionKey;
    public String encryptionMethod;
    public SSLSecurityBean sslSecurityBean;

    private AgentConfig() {
    }

    public static AgentConfig getInstance() {
        return INSTANCE;
    }
}
