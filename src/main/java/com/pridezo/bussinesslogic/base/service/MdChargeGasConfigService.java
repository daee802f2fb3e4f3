package com.pridezo.bussinesslogic.base.service;

import com.pridezo.dataaccess.basedata.domain.MdChargeGasConfigPo;

/**
 * 根据 用户气量类型 台阶 区域 等 查询 已分配 人员的
 *
 **/
public interface MdChargeGasConfigService {
    /**
     * 根据 用户气量类型 台阶 区域 等 查询 已分配 人员的
     *
     * @param userGasType
     * @return
     */
    MdChargeGasConfigPo findInfoByUserGasType(String userGasType) ;
}
