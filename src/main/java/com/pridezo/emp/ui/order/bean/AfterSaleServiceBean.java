/*
 * Holds a process id, two integer codes and an SvcOrderServiceItemPo item together in one object.
 * The getters and setters store and return values without checking them.
 */
package com.pridezo.emp.ui.order.bean;

import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;

public class AfterSaleServiceBean {
    private String processId;
    /**
     * An int field that is never set reads as 0, so 0 cannot be told apart from "not set".
     */
    private int deviceType;
    private int handleType;
    /**
     * The setter stores the reference it is given, so later changes to that object show through
     * here.
     */
    private SvcOrderServiceItemPo svcOrderServiceItemPo;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public SvcOrderServiceItemPo getSvcOrderServiceItemPo() {
        return svcOrderServiceItemPo;
    }

    public void setSvcOrderServiceItemPo(SvcOrderServiceItemPo svcOrderServiceItemPo) {
        this.svcOrderServiceItemPo = svcOrderServiceItemPo;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }
}
