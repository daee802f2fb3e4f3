/*
 * Builds a snapshot map of one work order and its related data for offline caching. The work order
 * row is copied field by field into a nested map through reflection. Each related set is then
 * fetched from the upload DAO and stored under a fixed key: service items, material usage, meter
 * readings, hidden danger orders and meter operation history are fetched by work order id, and
 * customer, house, meter and hidden danger master data by house property id.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.CacheOrderService;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存离线化工单的service的实现类
 */
public class CacheOrderServiceImpl extends BaseService implements CacheOrderService {

    private SyncOrderUploadDao mSyncOrderUploadDao;

    public CacheOrderServiceImpl(Context context) {
        super(context);
        mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
    }

    /**
     * 搜集工单离线化时需要缓存的数据
     *
     * @param orderId
     * @return
     */
    @Override
    public Map<String, Object> selectSyncOrderData(String orderId) {
        // An empty map comes back when orderId is null or no work order matches, so callers should
        // test isEmpty rather than null.
        Map<String, Object> orderMap = new HashMap<>();
        if (orderId != null) {
            SvcWorkOrderPo svcWorkOrderPo = mSyncOrderUploadDao.selectWorkOrderByWorkOrderId(orderId);
            if (svcWorkOrderPo != null) {
                Map<String, Object> svcWorkOrderMap = new HashMap<>();
                // getDeclaredFields returns only fields declared on the order class itself,
                // private ones included, and none inherited from a superclass.
                Field[] field = svcWorkOrderPo.getClass().getDeclaredFields();
                try {
                    for (int m = 0; m < field.length; m++) {
                        field[m].setAccessible(true);
                        svcWorkOrderMap.put(field[m].getName(), field[m].get(svcWorkOrderPo));
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Runs after the reflective copy, so this key always ends up with the getter's
                // value, whatever the field loop stored.
                svcWorkOrderMap.put("housePropertyId", svcWorkOrderPo.getHousePropertyId());
                orderMap.put("workOrderInfo", svcWorkOrderMap);
                orderMap.put("serviceItemInfo", mSyncOrderUploadDao.selectServiceItemByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));
                orderMap.put("materialUsedInfo", mSyncOrderUploadDao.selectMateriaUsedByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));
                orderMap.put("meterReadInfo", mSyncOrderUploadDao.selectMeterReadInfoByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));
                orderMap.put("hiddenDangerOrderInfo", mSyncOrderUploadDao.cacheHiddenDangerInfoOrderByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));
                orderMap.put("customerInfo", mSyncOrderUploadDao.cacheCustomerByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));
                orderMap.put("houseInfo", mSyncOrderUploadDao.cacheHousePropertyByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));
                orderMap.put("meterInfo", mSyncOrderUploadDao.cacheMeterInfoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));
                orderMap.put("mdHiddenDangerInfo", mSyncOrderUploadDao.cacheSvcHiddenDangerInfoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));
                orderMap.put("meterOperationHistoryInfo", mSyncOrderUploadDao.selectMeterOperationHistoryByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));
            }
        }
        return orderMap;
    }
}
