package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.EmpSvcCancelRecordPo;

import java.sql.SQLException;

/**
 * 过期工单处理
 *
 */

public interface IOrderUnfinishedService {

    /**
     * 处理未完成的工单
     *
     * @param cancelRecord
     */
    void executeUnfinishedOrder(EmpSvcCancelRecordPo cancelRecord) throws SQLException;
}
