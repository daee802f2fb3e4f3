package com.pridezo.bussinesslogic.base.service;

import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.exceptions.BusinessException;

import java.util.List;

/**
 * 隐患处理项
 */
public interface SvcPreemptiveHiddenDangerPoService {
    /**
     * 获取隐患处理项
     */
    List<SvcPreemptiveHiddenDangerPo> findByCityId(String cityId) throws BusinessException;
}
