/*
 * Gathers the data for an order whose payment is split: order and work order numbers, order type,
 * the mobile number of the person taking a split, a price adjustment reason, labels, city and
 * company, used materials, service items, a nested special work order, and four after-sale lists.
 * It is a plain mutable holder with one getter and one setter per field and no logic, so every
 * field starts null and stays so until set. Lists and the nested work order are stored and
 * returned by reference, so a caller that changes them changes this bean's data.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.OrderSaleLabelPo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;

import java.util.List;

/**
 * No constructor is declared, so only the default one exists and every field must be filled
 * through setters.
 */
public class OrderSplitBean {
    // 订单编号
    private String orderId;
    //工单编号
    private String workOrderNo;
    //订单类型
    private String orderType;
    //分账人的手机号码
    private String securityRegisterMobile;
    // 说明
    private String adjustPriceReason;


    // 订单标签
    private List<OrderSaleLabelPo> orderLabels;
    // 所属城市ID
    private String cityId;
    // 所属公司
    private String companyId;
    /**
     * Kept apart from companyId, and the two are never checked against each other here.
     */
    private String companyCodeNo;


    /**
     * Materials used on the order. The list is null until set and is stored as given.
     */
    private List<MaterialUsedPo> materialUsed;
    /**
     * The flag is kept as a String rather than a boolean, so whatever value the sender supplies is
     * stored unchanged.
     */
    private String nightShiftFlag;

    /**
     * A whole work-order record rather than an ID, nested inside this bean.
     */
    private EmpSvcWorkOrderPo specialWorkOrder;

    /**
     * Service items on the order. The setter keeps the caller's list reference.
     */
    private List<EmpSvcOrderServiceItemPo> serviceItems;

    /**
     * A single sale order number, separate from the after-sale lists below.
     */
    private String lxSaleOrderNo;
    // 售后服务包含的第三方销售订单号
    private List<AfterSaleServicePo> afterSaleServiceDTOList;
    // 第三方销售单信息
    private List<AfterSaleServiceSaleOrderPo> afterSaleMarketOrderDTOList;
    // 售后物料信息
    private List<EmpAfterSaleServiceMaterialInfoBean> afterSaleReplaceMaterialDTOList;
    // 售后上传照片信息
    private List<AfterSaleServiceImagePo> afterSaleImageDTOList;


    /**
     * Returns the stored list itself, so it is null when the list was never set.
     */
    public List<AfterSaleServicePo> getAfterSaleServiceDTOList() {
        return afterSaleServiceDTOList;
    }

    public void setAfterSaleServiceDTOList(List<AfterSaleServicePo> afterSaleServiceDTOList) {
        this.afterSaleServiceDTOList = afterSaleServiceDTOList;
    }

    public List<AfterSaleServiceSaleOrderPo> getAfterSaleMarketOrderDTOList() {
        return afterSaleMarketOrderDTOList;
    }

    public void setAfterSaleMarketOrderDTOList(List<AfterSaleServiceSaleOrderPo> afterSaleMarketOrderDTOList) {
        this.afterSaleMarketOrderDTOList = afterSaleMarketOrderDTOList;
    }

    public List<EmpAfterSaleServiceMaterialInfoBean> getAfterSaleReplaceMaterialDTOList() {
        return afterSaleReplaceMaterialDTOList;
    }

    public void setAfterSaleReplaceMaterialDTOList(List<EmpAfterSaleServiceMaterialInfoBean> afterSaleReplaceMaterialDTOList) {
        this.afterSaleReplaceMaterialDTOList = afterSaleReplaceMaterialDTOList;
    }

    public List<AfterSaleServiceImagePo> getAfterSaleImageDTOList() {
        return afterSaleImageDTOList;
    }

    public void setAfterSaleImageDTOList(List<AfterSaleServiceImagePo> afterSaleImageDTOList) {
        this.afterSaleImageDTOList = afterSaleImageDTOList;
    }

    public String getLxSaleOrderNo() {
        return lxSaleOrderNo;
    }

    public void setLxSaleOrderNo(String lxSaleOrderNo) {
        this.lxSaleOrderNo = lxSaleOrderNo;
    }

    public String getNightShiftFlag() {
        return nightShiftFlag;
    }

    public void setNightShiftFlag(String nightShiftFlag) {
        this.nightShiftFlag = nightShiftFlag;
    }

    public List<OrderSaleLabelPo> getOrderLabels() {
        return orderLabels;
    }

    public void setOrderLabels(List<OrderSaleLabelPo> orderLabels) {
        this.orderLabels = orderLabels;
    }

    public String getAdjustPriceReason() {
        return adjustPriceReason;
    }

    public void setAdjustPriceReason(String adjustPriceReason) {
        this.adjustPriceReason = adjustPriceReason;
    }

    public String getSecurityRegisterMobile() {
        return securityRegisterMobile;
    }


    public void setSecurityRegisterMobile(String securityRegisterMobile) {
        this.securityRegisterMobile = securityRegisterMobile;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCodeNo() {
        return companyCodeNo;
    }

    public void setCompanyCodeNo(String companyCodeNo) {
        this.companyCodeNo = companyCodeNo;
    }

    /**
     * Returns the nested record itself, so changes made through it also change what this bean
     * holds.
     */
    public EmpSvcWorkOrderPo getSpecialWorkOrder() {
        return specialWorkOrder;
    }

    public void setSpecialWorkOrder(EmpSvcWorkOrderPo specialWorkOrder) {
        this.specialWorkOrder = specialWorkOrder;
    }

    public List<EmpSvcOrderServiceItemPo> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<EmpSvcOrderServiceItemPo> serviceItems) {
        this.serviceItems = serviceItems;
    }

    public List<MaterialUsedPo> getMaterialUsed() {
        return materialUsed;
    }

    public void setMaterialUsed(List<MaterialUsedPo> materialUsed) {
        this.materialUsed = materialUsed;
    }
}
