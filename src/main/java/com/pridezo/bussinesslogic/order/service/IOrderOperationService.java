package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;

/**
 * 操作工单
 */
public interface IOrderOperationService {

    /**
     * 直接修改工单状态
     * @param orderId
     * @param
     * @return
     * @throws BusinessException
     */
    public void changeOrderStatus(int orderId, OrderStatus orderStatus) throws BusinessException;

    /**
     * 选择工单支付方式
     * @param orderId
     * @return
     * @throws BusinessException
     */
    public void choosePayment(int orderId) throws BusinessException;

    /**
     * 清除房屋信息
     * @param orderId
     * @return
     * @throws BusinessException
     */
    public void clearHouseId(int orderId) throws BusinessException;

    /**
     * 完成实收操作
     * @param orderId
     * @return
     * @throws BusinessException
     */
    public void confirmReceipt(int orderId) throws BusinessException;

    /**
     * 删除缴费
     * @param workOrderIds
     */
    void deletePayDetailByWorkOrderId(final Integer workOrderIds);

    /**
     * 乐管家在调整缴费记录中选择实际缴费，若实际缴费小于工单收费，需选调价原因，其他渠道不需要调价原因
     * @param orderId
     * @return
     */
    String getAdjustPriceReason(int orderId);

    /**
     *
     * @param orderId
     * @param status
     * @throws BusinessException
     */
    public void reviseOrderStatus(int orderId, String status) throws BusinessException;

    /**
     * 修正支付金额
     * @param orderId
     * @param paidMoney
     * @throws BusinessException
     */
    public void revisePaidMoney(int orderId, double paidMoney) throws BusinessException;

    /**
     * 保存缴费
     * @param svcPayDetailPos
     * @throws BusinessException
     */
    public void saveOrderPayDetails(SvcPayDetailPo svcPayDetailPos) throws BusinessException;

    /**
     * 保存子工单
     * @param svcWorkOrderPo
     * @throws BusinessException
     */
    void saveOrderPayDetails (String svcWorkOrderPo) throws BusinessException;
    /**
     * 提交工单
     * @param orderId
     * @throws BusinessException
     */
    public void submitOrder(int orderId) throws BusinessException;
}
