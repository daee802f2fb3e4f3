package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.MaterialChangePriceConfigPo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemChangePriceConfigPo;

/**
 * 描述: 材料和服务项变价配置表
 *
 */

public interface MaterialAndServiceChangePriceConfigService {

    /**
     * 物料配置维护数据
     * @param companyId
     * @param materialCode
     * @return
     */
    MaterialChangePriceConfigPo findMaterialMaintenanceData(String companyId, String materialCode);

    /**
     * 物料单个数据配置
     * @param companyId
     * @param materialCode
     * @return
     */
    MaterialChangePriceConfigPo findMaterialOneData(String companyId,String materialCode);

    /**
     * 服务项-单个数据
     * @param companyId
     * @param serviceItemCode
     * @return
     */
    ServiceItemChangePriceConfigPo findServiceOneData(String companyId,String serviceItemCode);
}
