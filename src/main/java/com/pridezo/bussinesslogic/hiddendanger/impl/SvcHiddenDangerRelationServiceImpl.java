/*
 * Returns hidden danger relation rows that match an example SvcHiddenDangerRelationPo, passing it
 * with its class to the findList of a DAO built from the context. No filtering or reshaping
 * happens here.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerRelationService;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerRelationDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRelationPo;

import java.util.List;

public class SvcHiddenDangerRelationServiceImpl extends BaseService implements SvcHiddenDangerRelationService {

    private SvcHiddenDangerRelationDao mSvcHiddenDangerRelationDao;

    public SvcHiddenDangerRelationServiceImpl(Context context) {
        super(context);
        mSvcHiddenDangerRelationDao = new SvcHiddenDangerRelationDao(context);
    }

    @Override
    public List<SvcHiddenDangerRelationPo> findList(SvcHiddenDangerRelationPo po) {
        return mSvcHiddenDangerRelationDao.findList(SvcHiddenDangerRelationPo.class, po);
    }
}
