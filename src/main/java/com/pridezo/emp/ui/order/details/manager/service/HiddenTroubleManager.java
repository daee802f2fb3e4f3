/*
 * Wraps IOrderHiddenDangerInfoService for a work order's hidden-danger records. It reads current,
 * last-time and all entries with their images, saves new ones, rectifies current or historical
 * entries, and deletes meter security-check entries. Every method except retrieveMaintenanceStatus
 * catches any exception, prints it and returns null or false, so null marks a failed read and
 * false a failed write. Most calls pass the order id and order type to the service together.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;

import java.util.List;
import java.util.Map;

public class HiddenTroubleManager {
    IOrderHiddenDangerInfoService service;

    public HiddenTroubleManager(IOrderHiddenDangerInfoService service) {
        this.service = service;
    }

    /**
     * 获取图文项集合,隐患和整改
     *
     * @param contentIds
     * @return
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getContents(List<Integer> contentIds, int orderId, int orderType) {
        // The content ids, order id and order type go to getToInsertHiddenDangerInfoRefImageList;
        // the result stays null if that call throws.
        List<SvcHiddenDangerInfoOrderWithImages> list = null;
        try {
            list = service.getToInsertHiddenDangerInfoRefImageList(contentIds, orderId, orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取图文项集合
     *
     * @param orderId 工单id
     * @return
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoWithImageList(int orderId, int orderType) {
        List<SvcHiddenDangerInfoOrderWithImages> listRes = null;
        try {
            // Passes a fixed false as the third argument of getCurrentHiddenDangerInfo and returns
            // null on failure.
            listRes = service.getCurrentHiddenDangerInfo(orderId, orderType, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listRes;
    }


    /**
     * 保存隐患图文信息
     *
     * @param data
     * @param workOrderId
     * @param orderType
     * @param recordFlag
     * @return
     */
    public boolean addHiddenDangerInfoWithImages(List<SvcHiddenDangerInfoOrderWithImages> data,
                                                 int workOrderId, int orderType, boolean recordFlag, String useDictDesc) {

        try {
            // recordFlag and useDictDesc are forwarded as given; true means only that the save
            // returned without throwing.
            service.addHiddenDangerInfoWithImages(data, workOrderId, orderType, recordFlag, useDictDesc);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取上一次服务的隐患信息
     *
     * @param houseId
     * @param currentOrderId
     * @return
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerInfoByHouseId(String houseId, Integer currentOrderId) {
        List<SvcHiddenDangerInfoOrderWithImages> list = null;
        try {
            // houseId and currentOrderId go to getLastTimeHiddenDangerInfo unchanged; the result
            // is null if the call throws.
            list = service.getLastTimeHiddenDangerInfo(houseId, currentOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public MaintanceStatus retrieveMaintenanceStatus(int workOrderId, int orderType) {
        // Unlike every other method here, this one lets exceptions from the service reach the
        // caller.
        return service.retrieveMaintenanceStatus(workOrderId, orderType);
    }

    /**
     * 整改本次隐患
     *
     * @param svcHiddenDangerInfoOrderExpandBean
     * @param orderType
     */
    public boolean rectifyCur(SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean, int orderType) {
        try {
            // Returns true only when the update does not throw; after a caught exception, control
            // falls through to return false.
            service.updateOrderHiddenDangerInfo(svcHiddenDangerInfoOrderExpandBean, orderType);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 整改历史隐患
     *
     * @param name
     * @param workOrderId
     * @param hiddenDangerId
     */
    public boolean rectifyLast(String name, int workOrderId, String hiddenDangerId) {
        try {
            // Same pattern as rectifyCur: true on a normal return, false after a printed
            // exception.
            service.updateHiddenDangerInfo(name, workOrderId, hiddenDangerId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取整改列表
     *
     * @param makeId          工单编号
     * @param housePropertyId 物业ID
     * @param orderType       工单类型
     * @param flag
     * @return
     */
    public Map<String, List<SvcHiddenDangerInfoOrderWithImages>> getAllHiddenDangerInfos(int makeId, String housePropertyId, int orderType, boolean flag) {
        Map<String, List<SvcHiddenDangerInfoOrderWithImages>> map = null;
        try {
            // makeId is passed as both the first and the third argument, and flag is forwarded
            // unchanged; the map stays null if the call throws.
            map = service.getAllHiddenDangerInfos(makeId, housePropertyId, makeId, orderType, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    public boolean deleteHiddenDangerInfoFormMeterSecurityCheck(Integer workOrderId,int orderType){
        boolean flag = false;
        try {
            // flag keeps its false default when the call throws, so false covers both a
            // service-reported false and a failure.
            flag = service.deleteHiddenDangerInfoFormMeterSecurityCheck(workOrderId,orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
       return  flag;
    }
}
