/*
 * Volley request that sends a body built from a String, a Map of form params or a RequestParams
 * entity, and hands the raw response bytes to its listener. Body selection is split across
 * getParams, getBodyContentType and getBody, which all inspect the same postBody object.
 * getHeaders adds a cityId header from the logged-in user and a fixed random header. When
 * RequestManager sets networkTask, delivery, error and cancel each remove that task from
 * SyncManager's queue, so queued work is released however the request ends.
 */
package com.pridezo.emp.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pridezo.bussinesslogic.base.impl.LogServiceImpl;
import com.pridezo.bussinesslogic.base.service.ILogService;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.SyncManager;
import com.pridezo.emp.common.sync.queue.NetworkTask;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * Package-private; instances are built and queued by RequestManager.
 */
class ByteArrayRequest extends Request<byte[]> {
    private final Response.Listener<byte[]> mListener;
    private Object mPostBody = null;
    private HttpEntity httpEntity = null;
    private String mUrl;
    /**
     * Set by the queued NetworkTask just before the request is added; stays null for requests
     * added directly, in which case nothing is dequeued.
     */
    NetworkTask networkTask;

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL to fetch the data at
     * @param postBody      request body: a String, a Map of params or RequestParams
     * @param listener      Listener to receive the byte[] response
     * @param errorListener Error listener, or null to ignore errors
     */
    public ByteArrayRequest(int method, String url, Object postBody, Response.Listener<byte[]> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mPostBody = postBody;
        mListener = listener;
        mUrl = url;
        // Only a RequestParams body becomes an HTTP entity; its presence later takes priority over
        // the Map params path and sets the content type.
        if (postBody != null && postBody instanceof RequestParams) {
            httpEntity = ((RequestParams) postBody).getEntity();
        }
        TLog.d("\tUrl:\t" + url + "\t\n" + "\t" + String.valueOf(mPostBody));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // With an entity body, returning null keeps Volley from also encoding form params; a Map
        // body is returned as-is for Volley's default form encoding.
        if (httpEntity != null) {
            return null;
        } else if (mPostBody != null && mPostBody instanceof Map) {
            return (Map<String, String>) mPostBody;
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Volley's base getHeaders returns an empty immutable map, so a fresh HashMap is needed
        // before any put.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        // The cityId header is sent only when a user is logged in, as an empty string if that user
        // has no cityId.
        if (BaseApplication.getInstance().getUserBean() != null) {
            headers.put("cityId", TextUtils.isEmpty(BaseApplication.getInstance().getUserBean().cityId) ? "" : BaseApplication.getInstance().getUserBean().cityId);
        }
        headers.put("random", "10086");
        return headers;
    }

    /**
     * Collects user, location and device fields into a BaseLogData and returns the single line
     * LogService builds from it; a missing user or empty cityId becomes an empty cityId.
     */
    public static String getUserBaseData() {
        ILogService logService = (ILogService) ServiceFactory.getService(LogServiceImpl.class);
        ILogService.BaseLogData baseLogData = new ILogService.BaseLogData();
        baseLogData.setUserId(String.valueOf(BaseApplication.getInstance().getEmpId()));
        baseLogData.setToken(BaseApplication.getInstance().getToken());
        String cityId = BaseApplication.getInstance().getUserBean() != null ?
                BaseApplication.getInstance().getUserBean().cityId : null;
        baseLogData.setCityId(TextUtils.isEmpty(cityId) ? "" : cityId);
        baseLogData.setLongitude(BaseApplication.longitude);
        baseLogData.setLatitude(BaseApplication.latitude);
        baseLogData.setApplicationId("101");
        baseLogData.setApplicationVersionCode(String.valueOf(DeviceInfoUtil.getVersionCode(BaseApplication.getInstance())));
        baseLogData.setChannelNo("0");
        baseLogData.setLatelyUpgradeTime(SpUtil.getShareData("recent_upgrade_time"));
        baseLogData.setMobileBrand(DeviceInfoUtil.getBrand());
        baseLogData.setMobileModel(DeviceInfoUtil.getModel());
        baseLogData.setOperatingSystem("1");
        baseLogData.setSystemVersion(DeviceInfoUtil.getClientOsVer());
        baseLogData.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.getInstance()));
        baseLogData.setApn(DeviceInfoUtil.getApn(BaseApplication.getInstance()));
        return logService.buildBaseDataLine(baseLogData);
    }

    @Override
    public String getBodyContentType() {
        // With no entity, null is returned in place of Volley's default content type.
        if (httpEntity != null)
            return httpEntity.getContentType().getValue();
        return null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A String body is sent as UTF-8 and an empty string yields no body; if UTF-8 encoding
        // fails, control falls through to the entity and default paths.
        if (mPostBody != null && mPostBody instanceof String) {
            String paramsEncoding = (String) mPostBody;
            try {
                return (mPostBody == null || paramsEncoding.length() == 0) ? null : paramsEncoding.getBytes("UTF-8");
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
        }

        // Writes the entity into memory; a write failure reaches Volley as AuthFailureError.
        if (httpEntity != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                httpEntity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                throw new AuthFailureError("Unable to write request body", e);
            }
            return bos.toByteArray();
        }
        // Neither a String nor an entity: Volley's default builds the body from getParams, which
        // is the Map body when one was given.
        return super.getBody();
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Response bytes pass through untouched; cache entry data comes from the HTTP response
        // headers.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // Dequeue runs before the listener, so the sync queue is released even if the listener
        // throws.
        dequeueTask();
        mListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        dequeueTask();
        super.deliverError(error);
    }

    @Override
    public void cancel() {
        // Volley's cancelAll calls cancel on each match, so tag-based cancellation also releases
        // the queued task.
        dequeueTask();
        super.cancel();
    }

    private void dequeueTask() {
        if (networkTask != null) {
            SyncManager.getInstance().dequeueTask(networkTask);
        }
    }
}
