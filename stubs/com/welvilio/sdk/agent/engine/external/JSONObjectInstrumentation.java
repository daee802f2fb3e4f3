// Stand-in for the APM agent's JSONObject wrapper: does the real toString and records nothing.
package com.welvilio.sdk.agent.engine.external;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {

    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
