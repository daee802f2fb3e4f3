/*
 * Collects request fields in insertion order and serializes them in two ways. toString url-encodes
 * every field, plus each file's name, as key=value pairs joined by &; this string backs both
 * getPararmsString and the url-encoded body. Once any file has been put, getEntity builds a
 * multipart/form-data body instead, writing text parts before file parts and reading each file
 * fully into memory. A null key or value is dropped silently, and a repeated key overwrites its
 * earlier value while keeping its first position.
 */
package com.pridezo.emp.volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * The form fields and files of one request: RequestManager sends them as the query string of a GET, and
 * ByteArrayRequest as the body of a POST (url-encoded, or multipart/form-data once a file is put).
 */
public class RequestParams {
    /**
     * Separator between multipart parts: each part starts with -- plus this value, and the body
     * ends with -- plus this value plus --.
     */
    private static final String BOUNDARY = "----RequestParamsBoundary7MA4YWxkTrZu0gW";
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * Any other non-null object is stored as its String.valueOf text; for example, 3 becomes "3"
     * and true becomes "true".
     */
    public void put(String key, Object value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    /** The fields as a query string, "?a=1&b=2", or "" when there are none. */
    public String getPararmsString() {
        String query = toString();
        // Example: fields a=1 and b="x y" give "?a=1&b=x+y".
        return query.isEmpty() ? "" : "?" + query;
    }

    public HttpEntity getEntity() {
        if (fileParams.isEmpty()) {
            // Without files, the body is the string toString produces, sent as
            // application/x-www-form-urlencoded.
            return new StringEntity(toString(), ContentType.APPLICATION_FORM_URLENCODED);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
                out.write(e.getValue().getBytes("UTF-8"));
                out.write("\r\n".getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> e : fileParams.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // The whole file is read into memory; a read failure surfaces as the
                // IllegalStateException below.
                out.write(Files.readAllBytes(e.getValue().toPath()));
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            return new ByteArrayEntity(out.toByteArray(),
                    ContentType.create("multipart/form-data").withParameters(
                            new org.apache.http.message.BasicNameValuePair("boundary", BOUNDARY)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read a file of the request", e);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Files contribute only their name here, not their content.
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue().getName()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // Java guarantees UTF-8 support, so the catch is not reached in practice.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
