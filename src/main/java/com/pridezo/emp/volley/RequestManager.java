/*
 * Sends app HTTP requests through one Volley queue backed by OkHttp and turns JSON responses into
 * RequestListener callbacks. init must run first, because addRequest and cancelAll use the static
 * queue it creates. post and get build a ByteArrayRequest and, except for the goods-details
 * endpoint which is added at once, wrap it in a NetworkTask queued on SyncManager; the task links
 * itself to the request before adding it so the request can dequeue it when done. responseListener
 * reads the result code per host and routes success, forced logout, foreign work orders and
 * failures, while getLoginModel picks the login screen after a logout.
 */
package com.pridezo.emp.volley;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.sync.SyncManager;
import com.pridezo.emp.common.sync.queue.NetworkTask;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.ui.mine.IAMLoginActivity;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.lib.base.BaseAppManager;
import com.pridezo.lib.utils.OkHttpStack;
import com.pridezo.lib.utils.TLog;
import com.squareup.okhttp.OkHttpClient;

import java.io.UnsupportedEncodingException;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求类
 */
public class RequestManager {

    /**
     * Volley的请求队列
     */
    public static RequestQueue mRequestQueue;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RequestManager instance;

    private RequestManager() {

    }

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化mRequestQueue
     */
    public void init(Context context) {
        SSLSocketFactory sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        OkHttpClient client = new OkHttpClient();
        // 5.0 以下才设置https
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            client.setSslSocketFactory(sslSocketFactory);
        }
        // Each call replaces mRequestQueue; requests already in an earlier queue stay in that
        // queue.
        mRequestQueue = Volley.newRequestQueue(context, new OkHttpStack(client));
    }

    /**
     * post提交请求 Post请求实现
     * timeOut 为毫秒数
     */
    public void post(final Object tag, final int timeOut, final int maxNumRetries, String url, final RequestParams params, final RequestListener listener) {
        SsX509TrustManager.allowAllSSL();

        // params becomes the body; as RequestParams it is written out through its HTTP entity.
        final ByteArrayRequest request = new ByteArrayRequest(
                Request.Method.POST, url, params, responseListener(listener, url, tag), responseError(url, listener));

        // Every URL except the goods-details endpoint goes through SyncManager, so the request is
        // only added when the broad task queue runs execute.
        if (!url.contains("https://app.service.example/v1/goods/details")) {
            SyncManager.getInstance().enqueueBroadTask(new NetworkTask(params, url) {
                @Override
                public void execute() {
                    // Linking the task before adding lets ByteArrayRequest dequeue it on response,
                    // error or cancel.
                    request.networkTask = this;
                    addRequest(request, tag, timeOut, maxNumRetries);
                }
            });
        } else {
            addRequest(request, tag, timeOut, maxNumRetries);
        }
    }

    public void post(Activity context, Object tag, String url, RequestParams params, RequestListener listener) {
        // Defaults: 30000 ms timeout and no retries, so a single attempt.
        post(tag, 30000, 0, url, params, listener);
    }

    /**
     * timeOut 为毫秒数
     */
    public void post(Activity context, Object tag, int timeOut, String url, RequestParams params, RequestListener listener) {
        post(tag, timeOut, 0, url, params, listener);
    }

    /**
     * 与post相同，超时30秒
     */
    public void postOnlyOne(Activity context, Object tag, String url, RequestParams params, RequestListener listener) {
        post(tag, 30000, 0, url, params, listener);
    }

    /**
     * timeOut 为毫秒数
     */
    public void postOnlyOne(Activity context, Object tag, int timeOut, String url, RequestParams params, RequestListener listener) {
        post(tag, timeOut, 0, url, params, listener);
    }

    /**
     * get提交请求
     */
    public void get(final Object tag, final int timeOut, final int maxNumRetries, String url, final RequestParams params, final RequestListener listener) {
        SsX509TrustManager.allowAllSSL();

        // params must be non-null here, because its parameter string is appended to the URL.
        final ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url + params.getPararmsString(), params,
                responseListener(listener, url, tag), responseError(url, listener));
        if (!url.contains("https://app.service.example/v1/goods/details")) {
            SyncManager.getInstance().enqueueBroadTask(new NetworkTask(params, url) {
                @Override
                public void execute() {
                    request.networkTask = this;
                    addRequest(request, tag, timeOut, maxNumRetries);
                }
            });
        } else {
            addRequest(request, tag, timeOut, maxNumRetries);
        }
    }

    public void get(Activity activity, Object tag, String url, RequestParams params, RequestListener listener) {
        get(tag, 30000, 0, url, params, listener);
    }

    protected Response.Listener<byte[]> responseListener(final RequestListener listener,
                                                         final String url, final Object tag) {
        return new Response.Listener<byte[]>() {

            @Override
            public void onResponse(byte[] response) {
                String content = null;

                try {
                    // Bodies under 1000 characters are logged as JSON; longer ones are not logged.
                    content = new String(response, "UTF-8");

                    if (content.length() < 1000) {
                        TLog.json(content);
                    }

                    // A body that is not a JSON object throws JSONException and ends as
                    // requestFail with code -2.
                    JSONObject jsonObj = new JSONObject(content);

                    // Card-service responses skip result-code handling: the whole raw body goes to
                    // requestSuccess with an empty message.
                    if (url.contains("https://card.service.example/")) {
                        if (listener != null) {
                            listener.requestSuccess(url, content, "");
                        }
                        return;
                    }

                    String data = "";
                    int resultCode = 0;
                    String message = "";
                    // Each host names its status, message and payload fields differently; optInt
                    // gives 0 for a missing code, which then lands in the failure branch.
                    if (url.contains("https://gas.service.example/")) {
                        resultCode = jsonObj.optInt("retCode");
                        message = jsonObj.optString("retMsg");
                        data = jsonObj.optString("result");
                    } else if (url.contains("https://storage.example/v1/alioss/info")) {
                        // 获取OSS配置：整个响应即为数据
                        resultCode = 200;
                        message = "";
                        // For the storage info endpoint the whole object is the payload, with the
                        // code forced to 200 so it always reaches requestSuccess.
                        data = jsonObj instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObj) : jsonObj.toString();
                    } else {
                        resultCode = jsonObj.optInt("resultCode");
                        message = jsonObj.optString("message");
                        data = jsonObj.optString("data");
                    }


                    // Example: {"resultCode":500,"message":"m","data":"d"} reaches
                    // requestFail(url, "d", 500, "m"); with 200 it reaches requestSuccess(url,
                    // "d", "m").
                    if (200 == resultCode) {
                        if (null != listener) {
                            listener.requestSuccess(url, data, message);
                        }
                    } else if (310 == resultCode) {
                        // 登录失效
                        if (!url.contains("https://gas.service.example/")) {
                            // A 310 logs the user out without calling the listener; a 310 from the
                            // gas host still enters this branch and so does nothing at all.
                            loginOutLogic(message);
                        }
                    } else if (ViewDataUtils.isOrderNotBelongToOneselfRelated(url) && 220 == resultCode) {
                        // 工单不属于当前用户
                        String workOrderId = jsonObj.optString("workOrderId");
                        // A 220 on an order-related URL is handled by ViewDataUtils with the
                        // current activity; the listener is not called.
                        ViewDataUtils.orderNotBelongToOneself(BaseApplication.getInstance().getConActivity(),
                                message, workOrderId);
                    } else {
                        if (null != listener) {
                            listener.requestFail(url, data, resultCode, message);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if (null != listener) {
                        listener.requestFail(url, "", -2, "编码异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (null != listener) {
                        listener.requestFail(url, "", -2, "数据异常");
                    }
                } catch (Exception e) {
                    // Every caught exception reports code -2; this generic catch also takes
                    // anything thrown inside the listener's requestSuccess and turns it into a
                    // requestFail.
                    e.printStackTrace();
                    if (null != listener) {
                        listener.requestFail(url, "", -2, "异常");
                    }
                }

            }
        };
    }


    /**
     * Clears login state, shows the server message, clears BaseAppManager, then asks the server
     * which login screen to open.
     */
    private void loginOutLogic(String message) {
        ViewDataUtils.loginOut();
        ToastAlone.toast(BaseApplication.getInstance(), message);
        BaseAppManager.getInstance().clear();
        getLoginModel();
    }

    private void getLoginModel() {
        final Context context = BaseApplication.getInstance();
        HttpRequestHelper.getInstance().getLoginModel("https://app.service.example/v1/empinfo/getLoginModel", null, "", new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String arg) {
                // A result of "31" opens IAMLoginActivity and any other value opens
                // CodeLoginActivity; CLEAR_TOP with NEW_TASK is needed because the context is the
                // application, not an activity.
                if (TextUtils.equals("31", result)) {
                    Intent intent = new Intent(context, IAMLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CodeLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            // On failure no login screen is opened.
            @Override
            public void requestFail(String url, String result, int typeCode, String arg) {

            }
        });
    }


    protected Response.ErrorListener responseError(final String url, final RequestListener listener) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                TLog.e(error.toString());
                // Network-level errors use code -1, apart from the -2 parsing errors, with an
                // empty result and the message VolleyErrorHelper derives.
                String msg = VolleyErrorHelper.getMessage(error, BaseApplication.getInstance());

                if (null != listener) {
                    listener.requestFail(url, "", -1, msg);
                }
            }

        };
    }

    /**
     * The tag is set only when non-null. Example: timeOut 30000 with 0 retries gives one 30-second
     * attempt; with 1 retry Volley tries again with the timeout grown by the default backoff
     * multiplier.
     */
    public static void addRequest(Request<?> request, Object tag, int timeOut, int maxNumRetries) {
        if (tag != null) {
            request.setTag(tag);
        }

        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(timeOut, maxNumRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(defaultRetryPolicy);
        mRequestQueue.add(request);
    }

    /**
     * 根据TAG取消请求
     */
    public void cancelAll(Object tag) {

        // Goes through each matching ByteArrayRequest's cancel, which also dequeues its sync task;
        // requires init to have run.
        mRequestQueue.cancelAll(tag);

    }
}
