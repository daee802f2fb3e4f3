/*
 * Volley request that decodes the response body as a UTF-8 string and hands it to an
 * AbsController, which acts as both the success and the error listener. Callers may supply form
 * parameters, replacement headers and a tag. setTag turns any non-string tag into its class name,
 * so requests can be grouped and cancelled by a string key.
 */
package com.pridezo.emp.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class StringRequest extends Request<String> {

    private Response.Listener<String> mListener;

    private Map<String, String> mParams;
    private Map<String, String> mHeaders;

    private Object mTag;

    private static final String CONTENT_ENCODING_TYPE = "UTF-8";

    /**
     * Makes a request that delivers the raw response body as a string.
     */
    public StringRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                         AbsController<String> listener) {
        // The controller is given to Volley as the error listener and kept as the success
        // listener, so one object receives both outcomes.
        super(method, url, listener);
        mListener = listener;
        mParams = params;
        mHeaders = headers;
    }

    /**
     * Makes a request that delivers the raw response body as a string, with the given tag.
     */
    public StringRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                         AbsController<String> listener, Object tag) {
        super(method, url, listener);
        mListener = listener;
        mParams = params;
        mHeaders = headers;
        mTag = tag;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Log.e("params", "" + mParams.size());
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces Volley's default headers entirely rather than adding to them.
        if (mHeaders != null) {
            return mHeaders;
        }
        return super.getHeaders();
    }

    @Override
    public Object getTag() {
        return mTag;
    }
    
    @Override
    public byte[] getBody() throws AuthFailureError {
        Log.e("hwd","------------------------------getBody");

        return super.getBody();
    }

    @Override
    public Request<?> setTag(Object tag) {
        // An object of class com.x.Foo is stored as the string "com.x.Foo". A null tag keeps the
        // current mTag, which is then passed to Volley again.
        if (tag instanceof String) {
            mTag = (String) tag;
        } else if (tag != null) {
            mTag = tag.getClass().getName();
        }

        return super.setTag(mTag);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String targetResponse;
        try {
            // The body is decoded as UTF-8 whatever charset the response declares; if decoding
            // throws, null is still delivered as a success.
            targetResponse = new String(response.data, CONTENT_ENCODING_TYPE);
        } catch (Exception e) {
            targetResponse = null;
            e.printStackTrace();
        }
        return Response.success(targetResponse, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Runs on Volley's delivery thread with the decoded string, which may be null.
        mListener.onResponse(response);
    }

}
