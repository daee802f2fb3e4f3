/*
 * Stores and looks up preemptive order info through a single DAO created from the context.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.PreemptiveOrderInfoService;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.dao.PreemptiveOrderInfoDao;

import java.util.List;

public class PreemptiveOrderInfoServiceImpl extends BaseService implements PreemptiveOrderInfoService  {
    PreemptiveOrderInfoDao preemptiveOrderInfoDao;


    public PreemptiveOrderInfoServiceImpl(Context context) {
        super(context);
        preemptiveOrderInfoDao = new PreemptiveOrderInfoDao(context);
    }

    /**
     * The long returned by the DAO is passed back unchanged.
     */
    @Override
    public long addPreemptiveOrderInfoDao(PreemptiveOrderInfoPo preemptiveOrderInfoBean) throws BusinessException, ParamsException {
        return preemptiveOrderInfoDao.addPreemptiveOrderInfoDao(preemptiveOrderInfoBean);
    }


    /**
     * When several rows match the work order id, only the first is returned. No match or a null
     * list gives null, so callers must check for null.
     */
    @Override
    public PreemptiveOrderInfoPo findPreemptiveOrderInfoPo(String workOrderId) throws BusinessException {
        List<PreemptiveOrderInfoPo> beans = preemptiveOrderInfoDao.findPreemptiveOrderInfoPo(workOrderId);
        if (beans != null && beans.size() > 0) {
            return beans.get(0);
        } else {
            return null;
        }
    }
}
