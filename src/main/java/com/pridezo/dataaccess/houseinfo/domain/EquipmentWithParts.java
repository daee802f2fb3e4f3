/*
 * Groups one expanded equipment bean with its list of expanded parts beans, filled either through
 * the two-argument constructor or through the setters after the empty constructor.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import java.util.List;

/**
 * <p>@Description : EquipmentWithParts</p>
 */

public class EquipmentWithParts {
    private EquipmentInfoExpandBean euiEquipmentInfoExpandBean;
    private List<PartsInfoExpandBean> partsList;

    /**
     * Stores both references as passed; the list is not copied, so later changes made by the
     * caller show here.
     */
    public EquipmentWithParts(EquipmentInfoExpandBean euiEquipmentInfoExpandBean, List<PartsInfoExpandBean> partsList) {
        this.euiEquipmentInfoExpandBean = euiEquipmentInfoExpandBean;
        this.partsList = partsList;
    }

    /**
     * Leaves both fields null until their setters run.
     */
    public EquipmentWithParts() {
    }

    public EquipmentInfoExpandBean getEuiEquipmentInfoExpandBean() {
        return euiEquipmentInfoExpandBean;
    }

    public void setEuiEquipmentInfoExpandBean(EquipmentInfoExpandBean euiEquipmentInfoExpandBean) {
        this.euiEquipmentInfoExpandBean = euiEquipmentInfoExpandBean;
    }

    public List<PartsInfoExpandBean> getPartsList() {
        return partsList;
    }

    public void setPartsList(List<PartsInfoExpandBean> partsList) {
        this.partsList = partsList;
    }
}
