/*
 * Adds a select flag, false by default, to the base customer house label record.
 */
package com.pridezo.dataaccess.SvcService.domain;

public class CustomerHouseLabelPo  extends com.pridezo.dataaccess.basedata.domain.CustomerHouseLabelPo{

    boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
