/*
 * Extends a company row with the ids of its stations, held as Strings.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import java.util.List;

/**
 * 公司信息
 */
public class EmpSvcCompanyInfoPo extends SvcCompanyInfoPo {

    /**
     * Station ids are Strings here, though SvcSaleOrderPo and SvcStationStoragePo hold stationId
     * as an Integer.
     */
    private List<String> stationIdList;

    public List<String> getStationIdList() {
        return stationIdList;
    }

    public void setStationIdList(List<String> stationIdList) {
        this.stationIdList = stationIdList;
    }

}
