package com.pridezo.bussinesslogic.basedata.service;

import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;

import java.util.List;

/**
 * 服务公司接口
 */
public interface SvcCompanyInfoService {

    /**
     * 获取服务公司列表
     * @return
     */
    List<SvcCompanyInfoPo> findSvcCompanyInfo();

    /**
     * 获取员工信息 中获取服务公司
     * @return
     */
    List<EmpSvcCompanyInfoPo> findEmpSvcCompanyInfo();


    /**
     * 根据任务标识获取服务公司信息
     *
     * @param specialTaskId
     * @return
     */
    SvcCompanyInfoPo findSvcCompanyInfoByuserLevelTaskDetailId(String specialTaskId);


    /**
     * 获取本地服务公司和关联仓库
     * @return
     */
    List<EmpSvcStationStorageBean> findSvcCompanyInfoAndMaterial();

    /**
     * 根据服务公司ID获取服务公司
     * @return
     */
    SvcCompanyInfoPo findSvcCompanyInfoByCompanyId(String svcCompanyId);

    /**
     * 根据公司编码获取服务公司
     * @return
     */
    SvcCompanyInfoPo findSvcCompanyInfoByCompanyCode(String svcCompanyCode);
}
