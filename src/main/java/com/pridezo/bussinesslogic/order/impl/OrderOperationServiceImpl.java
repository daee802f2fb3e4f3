/*
 * Service for work-order actions such as submitting, choosing payment, revising status and paid
 * money, confirming receipt and storing pay details. It builds three DAOs from the same Context.
 * SvcWorkOrderDao takes the order-status calls, SvcPayDetailDao the pay-detail rows, and
 * EmpSvcWorkOrderDao only the house id reset.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.dataaccess.basedata.dao.SvcPayDetailDao;
import com.pridezo.dataaccess.basedata.dao.SvcWorkOrderDao;
import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;

import java.util.Arrays;
import java.util.List;

public class OrderOperationServiceImpl extends BaseService implements IOrderOperationService {
    private final SvcWorkOrderDao mDao;
    private final EmpSvcWorkOrderDao empSvcWorkOrderDao;
    private final SvcPayDetailDao payDetailDao;

    public OrderOperationServiceImpl(Context context) {
        super(context);

        mDao = new SvcWorkOrderDao(context);
        empSvcWorkOrderDao = new EmpSvcWorkOrderDao(context);
        payDetailDao = new SvcPayDetailDao(context);
    }

    /**
     * 提交工单
     */
    @Override
    public void submitOrder(int workOrderId) throws BusinessException {
        mDao.submitOrder(workOrderId);
    }

    /**
     * 选择付款方式
     */
    @Override
    public void choosePayment(int paymentId) throws BusinessException {
        mDao.choosePayment(paymentId);
    }

    /**
     * 修改订单状态
     */
    @Override
    public void reviseOrderStatus(int workOrderId, String adjustPriceReason) throws BusinessException {
        mDao.reviseOrderStatus(workOrderId, adjustPriceReason);
    }

    /**
     * 确认收款
     */
    @Override
    public void confirmReceipt(int workOrderId) throws BusinessException {
        mDao.confirmReceipt(workOrderId);
    }

    @Override
    public void changeOrderStatus(int workOrderId, OrderStatus orderStatus) throws BusinessException {
        mDao.changeOrderStatus(workOrderId, orderStatus);
    }

    @Override
    public String getAdjustPriceReason(int workOrderId) {
        return mDao.getAdjustPriceReason(workOrderId);
    }

    /**
     * 修改已付金额
     */
    @Override
    public void revisePaidMoney(int workOrderId, double adjustPriceMoney) throws BusinessException {
        mDao.revisePaidMoney(workOrderId, adjustPriceMoney);
    }

    @Override
    public void saveOrderPayDetails(String svcPayDetailPos) throws BusinessException {
        // A null or empty string returns before any parsing, so nothing is inserted and no
        // exception is raised.
        if(TextUtils.isEmpty(svcPayDetailPos))return;

        // fastjson2 turns a JSON array into SvcPayDetailPo objects; for example, a two-object
        // array yields a two-element list that goes to the DAO in a single insert call.
        List<SvcPayDetailPo> list = JSON.parseArray(svcPayDetailPos,SvcPayDetailPo.class);
        payDetailDao.insert(list);
    }

    @Override
    public void saveOrderPayDetails(SvcPayDetailPo svcPayDetailPo) throws BusinessException {
        // Wraps the single row in a fixed-size one-element list so the same list-based insert
        // serves both overloads.
        payDetailDao.insert(Arrays.asList(svcPayDetailPo));
    }

    @Override
    public void deletePayDetailByWorkOrderId(Integer workOrderId) {
        payDetailDao.delete(workOrderId);
    }

    @Override
    public void clearHouseId(int workOrderId) {
        // Only the work order id is passed; this service supplies no new house id value.
        empSvcWorkOrderDao.updateHouseId(workOrderId);
    }
}
