// Stand-in for the APM agent's connection wrapper: hands back the opened connection and records nothing.
package com.welvilio.sdk.agent.engine.external;

import java.net.URLConnection;

public final class HttpInstrumentation {

    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
