/*
 * Gives read access to the order channel list by delegating to a DAO built from the Context passed
 * to the constructor.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.ISvcOrderChannelManageService;
import com.pridezo.dataaccess.basedata.dao.SvcOrderChannelManageDao;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo;

import java.util.List;

public class SvcOrderChannelManageImpl extends BaseService implements ISvcOrderChannelManageService {
    /**
     * Starts as null and is replaced in the constructor, so it is set before any method can run.
     */
    private SvcOrderChannelManageDao svcOrderChannelManageDao =null;

    public SvcOrderChannelManageImpl(Context mContext) {
        super(mContext);
        svcOrderChannelManageDao = new SvcOrderChannelManageDao(mContext);
    }



    /**
     * Returns the DAO's list as is, with no filtering or caching here.
     */
    @Override
    public List<SvcOrderChannelManagePo> findChannelList() {
        return svcOrderChannelManageDao.findChannelList();
    }
}
