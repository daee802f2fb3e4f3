/*
 * Middle level of the scene structure: a node record with its item list, a show flag that starts
 * true and a must-operation flag that starts false. All three are marked ignore = true for
 * ContentValuesUtils.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodePo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.ArrayList;
import java.util.List;

public class EmpServiceItemSeceneInfoNodeBean extends ServiceItemSeceneInfoNodePo {


    @ContentValueKey(ignore = true)
    private boolean itemShow = true;//控制显示隐藏使用

    @ContentValueKey(ignore = true)
    private boolean mustOperation = false;

    /**
     * Begins as an empty list. setItemList stores the given reference, null included, so
     * getItemList can then return null.
     */
    @ContentValueKey(ignore = true)
    List<EmpServiceItemSeceneInfoNodeItemBean> itemList = new ArrayList<>();

    public boolean isItemShow() {
        return itemShow;
    }

    public void setItemShow(boolean itemShow) {
        this.itemShow = itemShow;
    }

    public boolean isMustOperation() {
        return mustOperation;
    }

    public void setMustOperation(boolean mustOperation) {
        this.mustOperation = mustOperation;
    }

    public List<EmpServiceItemSeceneInfoNodeItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<EmpServiceItemSeceneInfoNodeItemBean> itemList) {
        this.itemList = itemList;
    }
}
