/*
 * Cancelling a special visit plan does not change any existing row: it writes a new visit log
 * entry for the task detail id, holding the caller's remark, the current time and the invalid
 * status. The DAO is built from the context in the constructor and is the only store this service
 * writes to.
 */
package com.pridezo.bussinesslogic.specialtask.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.specialtask.service.SvcSpecialVisitLogService;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialVisitLogPo;
import com.pridezo.dataaccess.enums.SpecialVisitLogStatus;
import com.pridezo.dataaccess.specialtask.dao.SvcSpecialVisitLogDao;

import java.util.Date;

public class SvcSpecialVisitLogServiceImpl extends BaseService implements SvcSpecialVisitLogService {

    private SvcSpecialVisitLogDao svcSpecialVisitLogDao;

    public SvcSpecialVisitLogServiceImpl(Context context) {
        super(context);
        svcSpecialVisitLogDao = new SvcSpecialVisitLogDao(context);
    }

    @Override
    public void cancelPlan(Integer userLevelTaskDetailId, String remark) {
        SvcSpecialVisitLogPo svcSpecialVisitLogPo = new SvcSpecialVisitLogPo();
        svcSpecialVisitLogPo.setUserLevelTaskDetailId(userLevelTaskDetailId);
        svcSpecialVisitLogPo.setRemark(remark);
        svcSpecialVisitLogPo.setCreateTime(new Date());
        // The INVALID code marks this row as the cancellation record, so each cancel call appends
        // one more log row for that task detail.
        svcSpecialVisitLogPo.setStatus(SpecialVisitLogStatus.INVALID.getCode());
        //登记失效记录
        svcSpecialVisitLogDao.insertSpecialVisitLog(svcSpecialVisitLogPo);
    }
}
