/*
 * Looks up one V2 hidden danger content row by id, passing the id straight to a
 * SvcHiddenDangerContentV2Dao made from the context. The new-safety-check hidden service makes the
 * same DAO call.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerContentV2Service;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentV2Dao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;

public class SvcHiddenDangerContentV2ServiceImpl extends BaseService implements SvcHiddenDangerContentV2Service {
    private SvcHiddenDangerContentV2Dao mSvcHiddenDangerContentV2Dao;

    public SvcHiddenDangerContentV2ServiceImpl(Context context) {
        super(context);
        mSvcHiddenDangerContentV2Dao = new SvcHiddenDangerContentV2Dao(context);
    }

    @Override
    public SvcHiddenDangerContentV2Po findHiddenDataById(String id) {
        return mSvcHiddenDangerContentV2Dao.findHiddenDataById(id);
    }
}
