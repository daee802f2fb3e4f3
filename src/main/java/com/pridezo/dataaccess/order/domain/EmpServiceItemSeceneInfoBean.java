/*
 * Top level of the scene structure: the scene info record plus its list of node beans and a
 * must-operation flag that starts false. Both fields are marked ignore = true for
 * ContentValuesUtils.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoPo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.ArrayList;
import java.util.List;

public class EmpServiceItemSeceneInfoBean extends ServiceItemSeceneInfoPo {

    public List<EmpServiceItemSeceneInfoNodeBean> getNodeList() {
        return nodeList;
    }

    /**
     * Starts as an empty list, so getNodeList returns non-null unless setNodeList has been given
     * null.
     */
    @ContentValueKey(ignore = true)
    List<EmpServiceItemSeceneInfoNodeBean> nodeList = new ArrayList<>();

    @ContentValueKey(ignore = true)
     private boolean mustOperation = false; //是否必须操作

    public boolean isMustOperation() {
        return mustOperation;
    }

    public void setMustOperation(boolean mustOperation) {
        this.mustOperation = mustOperation;
    }

    public void setNodeList(List<EmpServiceItemSeceneInfoNodeBean> nodeList) {
        this.nodeList = nodeList;
    }
}
