// Stand-in for the APM agent's logger factory: one shared logger.
package com.welvilio.sdk.log;

public final class LogFactory {
    private static final Logger LOGGER = new Logger();

    private LogFactory() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
