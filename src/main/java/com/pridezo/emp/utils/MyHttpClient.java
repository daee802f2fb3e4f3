/*
 * Holds one shared AsyncHttpClient with a 10-second timeout, created lazily by getHttpClient and
 * dropped by clear. The send methods use the static field directly, so getHttpClient must have run
 * since the last clear, or they call into a null client.
 */
package com.pridezo.emp.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * -
 * 网络类,请用此类进行网络请求
 **/
public class MyHttpClient {

    /**
     * Shared by all callers; null until getHttpClient runs and again after clear.
     */
    private static AsyncHttpClient client = null;

    /**
     * Timeout in milliseconds, applied once when the client is built.
     */
    private static int CONNECTTIMEOUT = 10000;

    private MyHttpClient() {
    }

    /**
     * -
     * 获取实例
     *
     * @return AsyncHttpClient
     */
    public static AsyncHttpClient getHttpClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(CONNECTTIMEOUT);
        }
        return client;
    }

    /**
     * -
     * 清除client
     */
    public static void clear() {
        // Only drops the reference; the next getHttpClient call builds a new client with the
        // timeout.
        client = null;
    }

    /**
     * -
     * get请求
     *
     * @param url
     * @param params
     * @param res    参数
     */
    public void sendGet(Context context, String url, RequestParams params, AsyncHttpResponseHandler res) {
        client.get(context, url, params, res);
    }

    /**
     * -
     * get请求
     *
     * @param url
     * @param responseHandler 处理request返回
     */
    public void sendGet(Context mContext, String url, AsyncHttpResponseHandler responseHandler) {
        client.get(mContext, url, responseHandler);
    }

    /**
     * Static variant for file downloads, so no instance is needed.
     */
    public static void sendGet(Context mContext, String url, FileAsyncHttpResponseHandler responseHandler) {
        client.get(mContext, url, responseHandler);
    }

    /**
     * -
     * post请求
     *
     * @param url
     * @param params
     * @param vaules    参数
     * @param responseHandler 处理request返回
     */
    public void sendPost(Context mContext, String url, RequestParams params, HashMap<String, String> vaules, AsyncHttpResponseHandler responseHandler) {
        client.post(mContext, url, params, responseHandler);
    }

}
