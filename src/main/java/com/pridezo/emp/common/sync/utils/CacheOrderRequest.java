/*
 * Gathers a work order's cached data, turns each piece into JSON form parameters, and posts them
 * to the server before the order is submitted. One shared instance is built lazily with
 * double-checked locking, and it holds the cache-order service that syn reads from. syn takes the
 * map that service returns, converts each present entry with fastjson2, adds the caller's own JSON
 * text, and hands the parameters to RequestManager in a single post.
 */
package com.pridezo.emp.common.sync.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.impl.CacheOrderServiceImpl;
import com.pridezo.bussinesslogic.order.service.CacheOrderService;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;

import java.util.Map;

/**
 * @Description: 缓存工单同步库
 */
public class CacheOrderRequest {
    /**
     * Marked volatile so the double-checked read in getInstance never sees an object that is only
     * partly built.
     */
    private static volatile CacheOrderRequest instance;
    /**
     * Looked up once, when the singleton is constructed; syn is the only method here that reads
     * it.
     */
    private CacheOrderService cacheOrderService = (CacheOrderService) ServiceFactory.getService(CacheOrderServiceImpl.class);

    /**
     * The outer null check skips locking once the instance exists; the inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static CacheOrderRequest getInstance() {
        if (instance == null) {
            synchronized (CacheOrderRequest.class) {
                if (instance == null) {
                    instance = new CacheOrderRequest();
                }
            }
        }
        return instance;
    }


    /**
     * 提交前同步缓存工单数据
     */
    public void syn(Context mContext, String tagVolley, String workOrderId, String serviceItemJsonStr) {
        // The map may be null or may lack any key, and every later read guards against both. For
        // an unknown order the request therefore carries only an empty workOrderInfo, plus
        // splitOrderInfo if that text was given.
        Map<String, Object> dataMap = cacheOrderService.selectSyncOrderData(workOrderId);
        RequestParams requestParams = new RequestParams();
        // workOrderInfo is the only field that is always sent: the JSON of the cached entry, or an
        // empty string when it is absent. The other sections are left out entirely when missing.
        requestParams.put("workOrderInfo", dataMap != null && dataMap.get("workOrderInfo") != null ? JSON.toJSONString(dataMap.get("workOrderInfo")) : "");
        if (dataMap != null && dataMap.get("serviceItemInfo") != null) {
            requestParams.put("serviceItemInfo", JSON.toJSONString(dataMap.get("serviceItemInfo")));
        }
        if (dataMap != null && dataMap.get("materialUsedInfo") != null) {
            requestParams.put("materialUsedInfo", JSON.toJSONString(dataMap.get("materialUsedInfo")));
        }
        if (dataMap != null && dataMap.get("meterReadInfo") != null) {
            requestParams.put("meterReadInfo", JSON.toJSONString(dataMap.get("meterReadInfo")));
        }
        if (dataMap != null && dataMap.get("hiddenDangerOrderInfo") != null) {
            requestParams.put("hiddenDangerOrderInfo", JSON.toJSONString(dataMap.get("hiddenDangerOrderInfo")));
        }
        if (dataMap != null && dataMap.get("customerInfo") != null) {
            requestParams.put("customerInfo", JSON.toJSONString(dataMap.get("customerInfo")));
        }
        if (dataMap != null && dataMap.get("houseInfo") != null) {
            requestParams.put("houseInfo", JSON.toJSONString(dataMap.get("houseInfo")));
        }
        if (dataMap != null && dataMap.get("meterInfo") != null) {
            requestParams.put("meterInfo", JSON.toJSONString(dataMap.get("meterInfo")));
        }
        if (dataMap != null && dataMap.get("mdHiddenDangerInfo") != null) {
            requestParams.put("mdHiddenDangerInfo", JSON.toJSONString(dataMap.get("mdHiddenDangerInfo")));
        }
        // Read under a capitalized map key but sent under a parameter name that starts in lower
        // case.
        if (dataMap != null && dataMap.get("MdHiddenDangerLogInfo") != null) {
            requestParams.put("mdHiddenDangerLogInfo", JSON.toJSONString(dataMap.get("MdHiddenDangerLogInfo")));
        }
        // The caller's JSON is passed through unchanged; null or empty text leaves the parameter
        // out.
        if (!TextUtils.isEmpty(serviceItemJsonStr)) {
            requestParams.put("splitOrderInfo", serviceItemJsonStr);
        }
        if (dataMap != null && dataMap.get("meterOperationHistoryInfo") != null) {
            requestParams.put("meterOperationHistoryInfo", JSON.toJSONString(dataMap.get("meterOperationHistoryInfo")));
        }
        // mContext must be an Activity or the cast throws ClassCastException. The timeout argument
        // is 1000 * 60 = 60000, and the last argument is null, so this method registers no
        // listener for the result.
        RequestManager.getInstance().postOnlyOne((Activity) mContext,
                tagVolley,
                1000 * 60,
                "https://api.workorders.example/work/orders/action/orderBeforeSubmitCache", requestParams, null);
    }
}
