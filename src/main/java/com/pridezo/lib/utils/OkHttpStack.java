/*
 * Lets Volley send its requests through OkHttp. For each request, executeRequest copies the shared
 * client and sets all three timeouts to the request's timeout. It copies the request's headers and
 * then the extra headers, lets setConnectionParametersForRequest pick the method and body, and
 * runs the call synchronously on the calling thread. The OkHttp status, headers and body stream
 * are wrapped in a Volley HttpResponse, with the stream left open for the caller to read.
 */
package com.pridezo.lib.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley 的 HttpStack，用 OkHttp 发请求
 */
public class OkHttpStack extends BaseHttpStack {

    private final OkHttpClient mClient;

    /**
     * A null client is rejected here, so the failure shows at construction rather than on the
     * first request.
     */
    public OkHttpStack(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        mClient = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // 每个请求按自己的超时设置一个客户端副本
        OkHttpClient client = mClient.clone();
        // The timeouts are set on the copy, so the shared client is not changed and one request's
        // timeout does not carry into another's.
        int timeoutMs = request.getTimeoutMs();
        client.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder okHttpRequestBuilder = new com.squareup.okhttp.Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());

        Map<String, String> headers = request.getHeaders();
        for (final String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, headers.get(name));
        }
        // Extra headers are added after the request's own. addHeader appends rather than replaces,
        // so a name present in both maps is sent twice.
        for (final String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
        }

        setConnectionParametersForRequest(okHttpRequestBuilder, request);

        com.squareup.okhttp.Request okHttpRequest = okHttpRequestBuilder.build();
        // execute blocks until the response arrives and throws IOException on a connection or
        // timeout failure, which this method passes on.
        Response okHttpResponse = client.newCall(okHttpRequest).execute();

        List<Header> responseHeaders = new ArrayList<Header>();
        Headers okHeaders = okHttpResponse.headers();
        // Headers are copied by index, so a repeated name keeps every value in order.
        for (int i = 0, len = okHeaders.size(); i < len; i++) {
            responseHeaders.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }

        ResponseBody body = okHttpResponse.body();
        if (body == null) {
            return new HttpResponse(okHttpResponse.code(), responseHeaders);
        }
        long contentLength = body.contentLength();
        // contentLength is -1 when unknown; a length too large for an int is also reported as -1.
        return new HttpResponse(okHttpResponse.code(), responseHeaders,
                contentLength > Integer.MAX_VALUE ? -1 : (int) contentLength, body.byteStream());
    }

    private static void setConnectionParametersForRequest(com.squareup.okhttp.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // With no body this case sets no method, so the builder's default GET is used. With a
            // body it becomes a POST.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent with no body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * POST, PUT and PATCH get an empty body when the request has none, since OkHttp rejects those
     * methods without a body.
     */
    private static RequestBody createRequestBody(Request<?> r) throws AuthFailureError {
        byte[] body = r.getBody();
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
    }
}
