/*
 * Maps a Volley error to a user-facing message by testing its class in a fixed order, with a
 * generic message as the fallback.
 */
package com.pridezo.emp.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.pridezo.emp.R;

/**
 * 把 Volley 的请求错误转成给用户看的提示语
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        } else if (error instanceof NoConnectionError) {
            return context.getString(R.string.no_internet);
        } else if (error instanceof AuthFailureError) {
            return "身份验证失败";
        } else if (error instanceof ServerError) {
            // The status code is appended when a response exists, as in 服务器异常（500）; otherwise the
            // brackets are empty.
            return "服务器异常（" + (error.networkResponse != null ? error.networkResponse.statusCode : "") + "）";
        } else if (error instanceof NetworkError) {
            return "网络异常，请检查网络";
        }
        return "请求失败，请稍后重试";
    }
}
