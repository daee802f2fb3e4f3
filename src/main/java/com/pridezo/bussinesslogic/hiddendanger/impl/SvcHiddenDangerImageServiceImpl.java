/*
 * Returns hidden danger image rows that match an example object. The given SvcHiddenDangerImagePo
 * is handed, with its class, to the DAO's findList, the same lookup the take-steps service makes
 * with only a step id set.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerImageService;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerImageDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;

import java.util.List;

public class SvcHiddenDangerImageServiceImpl extends BaseService implements SvcHiddenDangerImageService {

    private SvcHiddenDangerImageDao mSvcHiddenDangerImageDao;

    public SvcHiddenDangerImageServiceImpl(Context context) {
        super(context);
        mSvcHiddenDangerImageDao = new SvcHiddenDangerImageDao(context);
    }

    @Override
    public List<SvcHiddenDangerImagePo> findData(SvcHiddenDangerImagePo svcHiddenDangerImagePo) {
        return mSvcHiddenDangerImageDao.findList(SvcHiddenDangerImagePo.class, svcHiddenDangerImagePo);
    }
}
