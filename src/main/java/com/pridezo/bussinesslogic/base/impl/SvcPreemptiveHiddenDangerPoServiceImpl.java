/*
 * Reads preemptive hidden-danger records for a city by passing the city id straight to
 * SvcPreemptiveHiddenDangerPoDao.
 */
package com.pridezo.bussinesslogic.base.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.service.SvcPreemptiveHiddenDangerPoService;
import com.pridezo.dataaccess.basedata.dao.SvcPreemptiveHiddenDangerPoDao;
import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.exceptions.BusinessException;

import java.util.List;

public class SvcPreemptiveHiddenDangerPoServiceImpl extends BaseService implements SvcPreemptiveHiddenDangerPoService {

    /**
     * Built once from the Context in the constructor; findByCityId returns its list and lets its
     * BusinessException pass up unchanged.
     */
    private SvcPreemptiveHiddenDangerPoDao mDao;

    public SvcPreemptiveHiddenDangerPoServiceImpl(Context context) {
        super(context);

        mDao = new SvcPreemptiveHiddenDangerPoDao(context);
    }

    @Override
    public List<SvcPreemptiveHiddenDangerPo> findByCityId(String cityId) throws BusinessException {
        return mDao.findByCityId(cityId);
    }
}
