/*
 * Cancels a work order in two steps: it sets the order's status to the cancel code, then stores a
 * cancel record copied from the given cancel info. A failure in either step is logged with the
 * work order id and raised as android.database.SQLException.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderUnfinishedService;
import com.pridezo.dataaccess.basedata.dao.SvcCancelRecordDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.SvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.lib.utils.TLog;

import java.sql.SQLException;
import java.util.Date;

public class OrderUnfinishedServiceImpl extends BaseService implements
        IOrderUnfinishedService {

    private final EmpSvcWorkOrderDao mEmpSvcWorkOrderDao;
    private final SvcCancelRecordDao mSvcCancelRecordDao;

    public OrderUnfinishedServiceImpl(Context context) {
        super(context);
        mEmpSvcWorkOrderDao = new EmpSvcWorkOrderDao(context);
        mSvcCancelRecordDao = new SvcCancelRecordDao(context);
    }

    @Override
    public void executeUnfinishedOrder(EmpSvcCancelRecordPo cancleInfo)
            throws SQLException {

        // Taken before the update, so the recorded cancel time is when processing began.
        Date nowDate = DateUtils.getCurrentDate();
        SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
        workOrderPo.setWorkOrderId(cancleInfo.getWorkOrderId());
        workOrderPo.setOrderStatus(OrderStatus.ORDER_CANCLE.code());

        // Any result other than exactly one updated row, such as 0 when the id matches nothing,
        // stops the method before a cancel record is written.
        if (mEmpSvcWorkOrderDao.update(workOrderPo) != 1) {
            TLog.e("取消处理失败！" + "workOrderId="
                    + cancleInfo.getWorkOrderId());
            // android.database.SQLException is unchecked, so it propagates without appearing in
            // the throws clause.
            throw new android.database.SQLException();
        }
        SvcCancelRecordPo svcCancelRecordPo = new SvcCancelRecordPo();
        svcCancelRecordPo.setWorkOrderId(cancleInfo.getWorkOrderId());
        svcCancelRecordPo.setCancelReasonLabelNo(cancleInfo.getCancelReasonLabelNo());
        svcCancelRecordPo.setCancelReason(cancleInfo.getCancelReason());
        svcCancelRecordPo.setCancelTime(nowDate);
        svcCancelRecordPo.setSenceFlag(cancleInfo.getSenceFlag());
        // The add DAO signals failure with -1, and by then the status change above has already
        // been made.
        if (mSvcCancelRecordDao.add(svcCancelRecordPo) == -1) {
            TLog.e("取消处理失败！" + "workOrderId="
                    + cancleInfo.getWorkOrderId());
            throw new android.database.SQLException();
        }
    }

}
