package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;

import java.util.List;

/**
 * 读取 SVC_ORDER_SERVICE_COMPANY
 *
 */
public interface SvcOrderServiceCompanyService {

    /**
     * 根据  orderId   orderworkgroup 查询公司
     *
     * @param orderId
     * @return
     */
    List<EmpSvcCompanyInfoPo> getOrderCompanyByOrderId(String orderId);

    /**
     * 根据公司查询网点
     *
     * @param orderId
     * @return
     */
    List<EmpSvcStationStorageBean> getOrderSationByCompanyId(String orderId);

    /**
     * Overloads the one-argument version with an added tenantId. The first parameter is named
     * orderId in both, though the lookup is described as by company.
     */
    List<EmpSvcStationStorageBean> getOrderSationByCompanyId(String orderId, String tenantId);

    /**
     * 根据id查询公司
     *
     * @param orderId
     * @param companyId
     * @return
     */
    EmpSvcCompanyInfoPo getOrderCompanyByOrderIdAndCompanyId(String orderId, String companyId);

}
