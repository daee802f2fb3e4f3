/*
 * Declares a single lookup that maps a task id to named order values.
 */
package com.pridezo.bussinesslogic.order.service;

import java.util.Map;

public interface CacheOrderService {

    public Map<String, Object> selectSyncOrderData(String taskId);

}
