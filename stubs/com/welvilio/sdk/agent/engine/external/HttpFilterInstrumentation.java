// Stand-in for the APM agent's connection filter: hands back the opened connection and records nothing.
package com.welvilio.sdk.agent.engine.external;

import java.net.URLConnection;

public final class HttpFilterInstrumentation {

    private HttpFilterInstrumentation() {
    }

    public static URLConnection openConnectionFilter(URLConnection connection) {
        return connection;
    }
}
