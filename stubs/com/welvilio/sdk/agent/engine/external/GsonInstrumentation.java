// Stand-in for the APM agent's Gson wrappers: each does the real conversion and records nothing.
package com.welvilio.sdk.agent.engine.external;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonInstrumentation {

    private GsonInstrumentation() {
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
