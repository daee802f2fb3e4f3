/*
 * Extends the customer house label record with a table name constant and a selection flag, which
 * carries ignore=true on the ContentValuesUtils key annotation.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

/**
 * <p>Description : EmpCustomerHouseLabelPo</p>
 */
public class EmpCustomerHouseLabelPo extends CustomerHouseLabelPo {

    public static final String TABLE_NAME = "customer_house_label";

    @ContentValuesUtils.ContentValueKey(ignore=true)
    private Boolean isSelect;

    /**
     * Returns null until setSelect runs.
     */
    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

}
