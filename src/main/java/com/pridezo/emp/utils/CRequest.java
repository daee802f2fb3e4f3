/*
 * Parses the query part of a URL into a map with lowercase keys. The values are not URL-decoded.
 */
package com.pridezo.emp.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网址里的查询参数
 */
public class CRequest {

    private CRequest() {
    }

    /**
     * 把网址 ? 之后的参数解析为 名 -> 值（名转小写）；没有参数时为空
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int question = url.indexOf('?');
        if (question < 0) {
            return params;
        }
        String query = url.substring(question + 1);
        // The fragment is cut off first so that "#..." does not end up inside the last value.
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("[&]")) {
            // The limit of 2 keeps any further '=' in the value, so "a=b=c" gives a -> "b=c". A
            // bare "flag" or "flag=" maps to "". Empty pairs such as those from "&&" are skipped,
            // and a repeated name keeps its last value.
            String[] kv = pair.split("[=]", 2);
            if (kv.length == 2 && kv[0].length() > 0) {
                params.put(kv[0].toLowerCase(), kv[1]);
            } else if (kv[0].length() > 0) {
                params.put(kv[0].toLowerCase(), "");
            }
        }
        return params;
    }
}
