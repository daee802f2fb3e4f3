// Stand-in for the key-device SDK's row holder: named values of one database row.
package com.mividex.transmit.ext;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataWrapper {
    final Map<String, Object> values = new LinkedHashMap<>();

    public void setObject(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? null : String.valueOf(v);
    }
}
