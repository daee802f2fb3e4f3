/*
 * Adds, finds and deletes hidden danger log entries, forwarding each call to one DAO. Find and
 * delete use the same three filters: hidden danger code id, operate type and work order id.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.dataaccess.basedata.dao.MdHiddenDangerLogDao;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;

import java.util.List;

public class MdHiddenDangerLogServiceImpl extends BaseService implements MdHiddenDangerLogService {

    private MdHiddenDangerLogDao mMdHiddenDangerLogDao;

    public MdHiddenDangerLogServiceImpl(Context context) {
        super(context);
        mMdHiddenDangerLogDao = new MdHiddenDangerLogDao(context);
    }

    /**
     * 添加记录
     *
     * @param mdHiddenDangerLogPo
     * @return
     */
    @Override
    public Long insertData(MdHiddenDangerLogPo mdHiddenDangerLogPo) {
        // Returns the boxed Long from the DAO unchanged, with no unboxing here.
        return mMdHiddenDangerLogDao.insertData(mdHiddenDangerLogPo);
    }

    /**
     * @param hiddenDangerCodeId 隐患项Id
     * @param operateType        操作类型
     * @param workOrderId        工单Id
     * @return
     */
    @Override
    public List<EmpMdHiddenDangerLogBean> findMdHiddenDangerLogs(String hiddenDangerCodeId, String operateType, String workOrderId) {
        // Results come back as log beans, not as the Po type used for inserts.
        return mMdHiddenDangerLogDao.findMdHiddenDangerLogs(hiddenDangerCodeId, operateType, workOrderId);
    }

    /**
     * 删除隐患跟踪表同步动作记录
     *
     * @param hiddenDangerCodeId
     * @param operateType
     * @param workOrderId
     */
    @Override
    public void deleteData(String hiddenDangerCodeId, String operateType, String workOrderId) {
        // Takes the same filter triple, in the same order, as findMdHiddenDangerLogs.
        mMdHiddenDangerLogDao.deleteData(hiddenDangerCodeId, operateType, workOrderId);
    }
}
