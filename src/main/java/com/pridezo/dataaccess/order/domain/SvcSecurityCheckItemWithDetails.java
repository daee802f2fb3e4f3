/*
 * Pairs one security check item with its list of detail beans, so that an item and the details
 * under it can be handled together. Unlike the two expand beans, it extends no record class.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.List;

/**
 * @Description: 安检检查
 */
public class SvcSecurityCheckItemWithDetails {
    /**
     * Both references carry the ignore mark, so neither is written out as a column value.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private SvcSecurityCheckItemExpandBean checkItemExpandBean;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<SvcSecurityCheckDetailExpandBean> detailExpandBeanList;

    public SvcSecurityCheckItemExpandBean getCheckItemExpandBean() {
        return checkItemExpandBean;
    }

    public void setCheckItemExpandBean(SvcSecurityCheckItemExpandBean checkItemExpandBean) {
        this.checkItemExpandBean = checkItemExpandBean;
    }

    public List<SvcSecurityCheckDetailExpandBean> getDetailExpandBeanList() {
        return detailExpandBeanList;
    }

    public void setDetailExpandBeanList(List<SvcSecurityCheckDetailExpandBean> detailExpandBeanList) {
        this.detailExpandBeanList = detailExpandBeanList;
    }
}
