/*
 * Declares two reads of the same configuration: one as strings, one as
 * SvcVisitWithoutTechnicalConfigBean objects.
 */
package com.pridezo.bussinesslogic.basedata.service;

import com.pridezo.dataaccess.specialtask.domain.SvcVisitWithoutTechnicalConfigBean;

import java.util.List;

public interface VisitWhitoutTechnicalConfigService {

    /**
     * 获取回访缺失技术配置
     */
    List<String> findTechnicalConfigs();

    /**
     * 获取回访缺失技术配置
     */
    List<SvcVisitWithoutTechnicalConfigBean> findTechnicalConfigsBean();

}
