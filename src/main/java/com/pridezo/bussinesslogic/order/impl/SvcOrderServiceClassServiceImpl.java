/*
 * Looks up a work order's service-class record by company, station and work order through a DAO
 * created from the Context.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceClassService;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceClassPo;

public class SvcOrderServiceClassServiceImpl extends BaseService implements SvcOrderServiceClassService {

    private SvcOrderServiceClassDao mSvcOrderServiceClassDao;

    public SvcOrderServiceClassServiceImpl(Context mContext) {
        super(mContext);
        mSvcOrderServiceClassDao = new SvcOrderServiceClassDao(mContext);
    }

    /**
     * Passes company, station and work order ids to the DAO in the same order and returns its
     * result unchanged.
     */
    @Override
    public SvcOrderServiceClassPo findData(String companyId, String stationId, String workOrderId) {
        return mSvcOrderServiceClassDao.findData(companyId,stationId,workOrderId);
    }
}
