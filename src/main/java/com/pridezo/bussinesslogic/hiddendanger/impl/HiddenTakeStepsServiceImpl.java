/*
 * Loads the take-steps records of one hidden danger and attaches each step's images, using one DAO
 * for steps and another for images.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.service.HiddenTakeStepsService;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerImageDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.order.dao.HiddenTakeStepsDo;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;

import java.util.ArrayList;
import java.util.List;

public class HiddenTakeStepsServiceImpl extends BaseService implements HiddenTakeStepsService {

    private HiddenTakeStepsDo mHiddenTakeStepsDo;

    private SvcHiddenDangerImageDao mSvcHiddenDangerImageDao;

    public HiddenTakeStepsServiceImpl(Context context) {
        super(context);
        mHiddenTakeStepsDo = new HiddenTakeStepsDo(context);
        mSvcHiddenDangerImageDao = new SvcHiddenDangerImageDao(context);
    }

    @Override
    public List<HiddenTakeStepsBean> findHiddenTakeStepsBeanByHiddenId(String hiddenId) {
        List<HiddenTakeStepsBean> po = mHiddenTakeStepsDo.getHiddenTakeStepsBeanByHiddenId(hiddenId);
        // A null DAO result becomes an empty list, so callers never get null.
        if (po == null) {
            po = new ArrayList<>();
        }
        if (po.size() > 0) {
            for (int i = 0; i < po.size(); i++) {
                // Steps with an empty id get no image query and keep whatever image list they
                // already had.
                if (!TextUtils.isEmpty(po.get(i).getHiddenTakeStepsId())) {
                    // An image object with only the step id set serves as the query example, so
                    // one image query runs per step. For example, three steps with ids cost three
                    // findList calls.
                    SvcHiddenDangerImagePo svcHiddenDangerImage = new SvcHiddenDangerImagePo();
                    svcHiddenDangerImage.setHiddenTakeStepsId(po.get(i).getHiddenTakeStepsId());
                    po.get(i).setTakeStepImages(mSvcHiddenDangerImageDao.findList(SvcHiddenDangerImagePo.class, svcHiddenDangerImage));
                }
            }
        }

        return po;
    }
}
