/*
 * Gathers what a pay-method choice needs in one object: a token, a flag, a work-order id, the work
 * order itself, its service items and the materials used. Each field is reached through its plain
 * getter and setter; token is package-private, so code in this package can also read it directly.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;

import java.util.List;

public class ChoosePayMethodReq {
    String token;
    private String flag;
    /**
     * Integer rather than int, so it stays null when never set.
     */
    private Integer workOrderId;
    private SvcWorkOrderPo workOrderInfo;
    /**
     * Both lists store the caller's reference and stay null until set.
     */
    private List<SvcOrderServiceItemPo> serviceItems;
    private List<MaterialUsedPo> materialUsed;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public SvcWorkOrderPo getWorkOrderInfo() {
        return workOrderInfo;
    }

    public void setWorkOrderInfo(SvcWorkOrderPo workOrderInfo) {
        this.workOrderInfo = workOrderInfo;
    }

    public List<SvcOrderServiceItemPo> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<SvcOrderServiceItemPo> serviceItems) {
        this.serviceItems = serviceItems;
    }

    public List<MaterialUsedPo> getMaterialUsed() {
        return materialUsed;
    }

    public void setMaterialUsed(List<MaterialUsedPo> materialUsed) {
        this.materialUsed = materialUsed;
    }
}
