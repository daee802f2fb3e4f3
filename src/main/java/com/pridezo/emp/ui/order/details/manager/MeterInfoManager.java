/*
 * Passes order ids to the IMeterReadInfoService supplied at construction and returns its
 * meter-info map unchanged.
 */
package com.pridezo.emp.ui.order.details.manager;

import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;

import java.util.List;
import java.util.Map;

public class MeterInfoManager {

    IMeterReadInfoService service;

    public MeterInfoManager(IMeterReadInfoService service){
        this.service=service;
    }

    /**
     * The order id is forwarded as is, and the service's map is returned unchanged.
     */
    public Map<String,List> getAllMeterInfo(int orderId){
        return service.getAllMeterInfo(orderId);
    }
}
