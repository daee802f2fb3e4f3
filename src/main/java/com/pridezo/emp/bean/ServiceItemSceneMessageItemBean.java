/*
 * Serializable node in a tree of scene message rows. Each node wraps a scene info node and an item
 * from the data-access domain, carries display values such as view type, background, step index
 * and item position, and holds child rows of its own type in innerData. It stores values only and
 * adds no behavior.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeBean;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceItemSceneMessageItemBean implements Serializable {
    private EmpServiceItemSeceneInfoNodeItemBean itemBean;
    private EmpServiceItemSeceneInfoNodeBean nodeBean;
    /**
     * The int display fields here all start at 0 until set.
     */
    private int background = 0;
    private int stepIndex = 0;
    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    /**
     * Starts as an empty ArrayList, so a new instance returns a non-null list and children can be
     * added at once; setInnerData replaces it by reference, null included.
     */
    private List<ServiceItemSceneMessageItemBean>innerData = new ArrayList<>();

    public List<ServiceItemSceneMessageItemBean> getInnerData() {
        return innerData;
    }

    public void setInnerData(List<ServiceItemSceneMessageItemBean> innerData) {
        this.innerData = innerData;
    }

    public EmpServiceItemSeceneInfoNodeItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(EmpServiceItemSeceneInfoNodeItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public EmpServiceItemSeceneInfoNodeBean getNodeBean() {
        return nodeBean;
    }

    public void setNodeBean(EmpServiceItemSeceneInfoNodeBean nodeBean) {
        this.nodeBean = nodeBean;
    }

    private int viewType = 0;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getItemBeanPosition() {
        return itemBeanPosition;
    }

    public void setItemBeanPosition(int itemBeanposition) {
        this.itemBeanPosition = itemBeanposition;
    }

    private int itemBeanPosition;
}
