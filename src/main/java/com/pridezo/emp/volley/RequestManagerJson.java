/*
 * Sends HTTP requests in two ways: asynchronously through one shared Volley queue backed by an
 * OkHttp stack, and synchronously as a blocking JSON POST over HttpURLConnection. init must run
 * before addRequest or cancelAll, because both use the static queue it creates. responseError
 * builds an error listener that turns a Volley failure into a readable message and passes it to a
 * RequestListener. synchPost and readInputStream together return a response body as a string.
 */
package com.pridezo.emp.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.welvilio.sdk.agent.engine.external.HttpInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.lib.utils.OkHttpStack;
import com.pridezo.lib.utils.TLog;
import com.squareup.okhttp.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class RequestManagerJson {

	/**
	 * Static and shared by every caller; it stays null until init runs.
	 */
	public static RequestQueue mRequestQueue;

	private volatile static RequestManagerJson instance = null;

	private RequestManagerJson() {

	}

	/**
	 * Double-checked locking: the volatile field makes the second null check see a fully built
	 * instance created on another thread.
	 */
	public static RequestManagerJson getInstance() {
		if (instance == null) {
			synchronized (RequestManagerJson.class) {
				if (instance == null) {
					instance = new RequestManagerJson();
				}
			}
		}
		return instance;
	}

	public void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context, new OkHttpStack(new OkHttpClient()));
	}

	protected Response.ErrorListener responseError(final String url, final RequestListener listener) {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				VolleyError error = volleyError;
				TLog.e(error.toString());

				String message = VolleyErrorHelper.getMessage(error, BaseApplication.getInstance());

				// Every failure is reported with an empty second argument and -1 as its code; only
				// the message varies.
				listener.requestFail(url, "", -1, message);

			}
		};
	}

	/**
	 * The first attempt may be followed by up to maxRetries retries, and each retry's timeout
	 * grows by the default backoff multiplier. A null tag leaves the request untagged.
	 */
	public static void addRequest(Request<?> request, Object tag, int timeoutMs, int maxRetries) {
		if (tag != null) {
			request.setTag(tag);
		}
		// 设置超时时间和重试次数
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mRequestQueue.add(request);
	}

	public void cancelAll(Object tag) {
		mRequestQueue.cancelAll(tag);
	}

	/**
	 * Blocks the calling thread until the reply is read. The body in strUrlPath is written with
	 * the platform default charset and the reply is decoded as UTF-8. Any exception, including the
	 * one getInputStream raises for an HTTP error status, yields "" instead of propagating.
	 */
	public String synchPost(String urlPath, String strUrlPath) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(urlPath);
			URLConnection connection = url.openConnection();
			urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(connection);
			urlConnection.setRequestProperty("token", BaseApplication.getInstance().getToken());
			urlConnection.setRequestProperty("appKey", BaseApplication.getInstance().getAppKey());
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(60000);
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setRequestMethod("POST");

			urlConnection.setRequestProperty("content-type",

					"application/json");

			OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
			out.write(strUrlPath);
			out.flush();
			out.close();
			byte[] urlbyte = readInputStream(urlConnection.getInputStream());
			String data = new String(urlbyte, "UTF-8");
			return data;
		} catch (Exception e) {
			// On failure the error stream is closed without being read; the connection is still
			// released in finally.
			if (urlConnection != null) {
				InputStream errorStream = urlConnection.getErrorStream();
				if (errorStream != null) {
					try {
						errorStream.close();
					} catch (Exception ignored) {
					}
				}
			}
			return "";
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * Copies the stream in reads of up to 1024 bytes until read returns -1, then closes it. For
	 * example, a 2500-byte body takes reads of 1024, 1024 and 452 bytes.
	 */
	public static byte[] readInputStream(InputStream inStream) throws Exception {//可用于获取http请求的字节流
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		inStream.close();
		return outStream.toByteArray();
	}

}
