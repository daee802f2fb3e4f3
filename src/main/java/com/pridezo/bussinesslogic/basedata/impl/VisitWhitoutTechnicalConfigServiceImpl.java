/*
 * Returns the visit-without-technical configuration in two shapes, as plain strings or as
 * SvcVisitWithoutTechnicalConfigBean objects. Each is fetched by forwarding to one
 * VisitWithoutTechnicalConfigDao built in the constructor.
 */
package com.pridezo.bussinesslogic.basedata.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.basedata.service.VisitWhitoutTechnicalConfigService;
import com.pridezo.dataaccess.basedata.dao.VisitWithoutTechnicalConfigDao;
import com.pridezo.dataaccess.specialtask.domain.SvcVisitWithoutTechnicalConfigBean;

import java.util.List;

/**
 * 回访缺失配置
 */
public class VisitWhitoutTechnicalConfigServiceImpl extends BaseService implements VisitWhitoutTechnicalConfigService {

    /**
     * Package-private and non-final, so code in the same package can replace it after
     * construction.
     */
    VisitWithoutTechnicalConfigDao visitWithoutTechnicalConfigDao;

    public VisitWhitoutTechnicalConfigServiceImpl(Context applicationContext) {
        super(applicationContext);
        visitWithoutTechnicalConfigDao = new VisitWithoutTechnicalConfigDao(applicationContext);
    }

    @Override
    public List<String> findTechnicalConfigs() {
        return visitWithoutTechnicalConfigDao.findTechnicalConfigs();
    }

    @Override
    public List<SvcVisitWithoutTechnicalConfigBean> findTechnicalConfigsBean() {
        return visitWithoutTechnicalConfigDao.findTechnicalConfigsBean();
    }
}
