/*
 * Holds one service item as priced on an order, with public fields for ids, prices and flags and
 * private fields behind accessors. One constructor builds it from an employee's catalog item,
 * applying any activity price and a quantity of one. The other constructor copies an item already
 * on an order and turns null amounts into fallback values. equals first matches item id, company
 * and station, order type, operator role and sale order number. Only if that fails does it try
 * flow id, flow version and service company.
 */
package com.pridezo.dataaccess.SvcService.domain;

import android.text.TextUtils;

import com.pridezo.dataaccess.base.domain.BasePo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;

import java.io.Serializable;

public class SvcServiceItemBean extends BasePo implements Serializable {
    /**
     * The employee constructor sets this to the same value as service_item_id; the order
     * constructor takes it from the order item's own item id.
     */
    public Integer item_id;

    public Integer service_item_id;
    // 服务品类 ID
    public Integer service_class_id;
//  服务大类 ID
    public Integer big_class_id;
    // 费用
    public Double cur_price;
    // 服务费
    public Double service_fee;
    // 名称
    public String service_item_name;
    /**
     * The employee constructor stores the plain service fee here even when an activity price goes
     * into service_fee. The order constructor uses total money, or service_fee when total money is
     * null.
     */
    public Double origin_price;
    // 标记
    public Integer mark_status;
    //当前数量
    public int calcAmount = 0;
    //当前状态
    public int status;
    // 更新时间
    public Long update_time;
    //当前cell属于费用类型还是服务项类型
    private int itemType = 1;

    /**
     * Filled only through setCityId; neither constructor sets it.
     */
    private String cityId;

    /**
     * These five status strings are filled only by the order constructor and stay null for
     * employee items.
     */
    private String masterDataAssociation;
    private String cardTableStatus;
    private String ordinaryTableStatus;
    private String securityStatus;
    private String securityCheckStatus;

    //订单信息
    private String saleOrderNo;
    /**
     * companyId and stationId come from the order item's item-level ids and feed the first equals
     * rule.
     */
    private String companyId;
    private String stationId;
    private String stationName;
    /**
     * Set only through setDeviceId; it plays no part in equals.
     */
    private String deviceId;
    /**
     * equals compares both of these null-safely, so two nulls match; the employee constructor
     * leaves them null.
     */
    public Integer order_type;
    public Integer order_operation_role;

    //工单服务项相关信息
    public Integer needPhotoFlag;
    public Integer needReasonResultFlag;

    /**
     * flowId, flowVersion and serviceCompanyId are set only through setters, and they back the
     * second equals rule.
     */
    private Long flowId;
    private Integer flowVersion;
    // 服务分公司
    private String serviceCompanyId;
    // 流程名字
    private String flowName;

    private boolean isFlowVisiable;

    private String canDelete;

    private String serviceClassName;

    private String saleItemType;

    //扫描二维码
    private Integer scanQrFlag;

    //维修渠道
    public Integer maintenanceChannelId;

    /**
     * Only the order constructor copies this, and the same holds for reductionDetail below.
     */
    public Integer isThreepartyMerchanCost;
    //优惠明细
    public String reductionDetail;

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    /**
     * Copied as-is from the order item; null for employee items.
     */
    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public boolean isFlowVisiable() {
        return isFlowVisiable;
    }

    public void setFlowVisiable(boolean flowVisiable) {
        isFlowVisiable = flowVisiable;
    }

    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public Integer getFlowVersion() {
        return flowVersion;
    }

    public void setFlowVersion(Integer flowVersion) {
        this.flowVersion = flowVersion;
    }

    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public SvcServiceItemBean() {
    }
    /**
     * Builds an item from an employee's catalog entry: cur_price starts at 0, mark_status at 0 and
     * the quantity at 1. Company, station and sale order number stay null, so the company and
     * station check in equals always passes for this item.
     */
    public SvcServiceItemBean(EmpSvcServiceItemPo svcServiceItemPo) {//employee's item
        this.big_class_id = svcServiceItemPo.getBigClassId();
        this.service_class_id = svcServiceItemPo.getServiceClassId();
        this.item_id = svcServiceItemPo.getServiceItemId();
        this.service_item_name = svcServiceItemPo.getServiceItemName();
        this.service_item_id = svcServiceItemPo.getServiceItemId();
        this.cur_price = 0d;
        // A zero activity flag selects the plain service fee, and any other value selects the
        // preferential price. For example, with a fee of 100, a preferential price of 80 and the
        // flag set, service_fee is 80 while origin_price stays 100.
        if (svcServiceItemPo.getHasActivity() == 0) {
            this.service_fee = svcServiceItemPo.getServiceFee().doubleValue();
        } else {
            this.service_fee = svcServiceItemPo.getPreferentialPrice().doubleValue();
        }
        this.mark_status = 0;
        this.calcAmount = 1;

        //用于显示原价
        this.origin_price = svcServiceItemPo.getServiceFee().doubleValue();

        this.needPhotoFlag = svcServiceItemPo.getNeedPhotoFlag();
        this.needReasonResultFlag = svcServiceItemPo.getNeedReasonResultFlag();
    }


    /**
     * Builds an item from one already on an order, copying its ids, money, flags and station data
     * and mapping each nullable amount to a fallback value.
     */
    public SvcServiceItemBean(SvcOrderServiceItemPo item) {//order's item
        this.item_id = item.getItemId();
        this.service_item_id = item.getServiceItemId();
        this.service_class_id = item.getServiceClassId();
        // Null receivable money becomes 0.
        this.service_fee = item.getReceivableMoney() == null ? 0d : item.getReceivableMoney().doubleValue();
        this.service_item_name = item.getItemName();
        // Null paid money becomes -1 rather than 0, so it differs from a recorded payment of zero.
        this.cur_price = item.getPaidMoney() == null ? -1 : item.getPaidMoney().doubleValue();
        // This reads service_fee, so it must stay after that assignment. Null total money copies
        // the receivable money, or 0 if that was null too.
        this.origin_price = item.getTotalMoney() == null ? this.service_fee.doubleValue() : item.getTotalMoney().doubleValue();
        // Shifts the insurance mark up by one so that null maps to 0: a mark of 0 stores 1, and a
        // mark of 1 stores 2.
        this.mark_status = item.getInsuranceMark() == null ? 0 : item.getInsuranceMark() + 1;
        // A null quantity gives 0, unlike the employee constructor's default of 1.
        this.calcAmount = item.getQuantity() != null ? item.getQuantity() : 0;
        this.order_type = item.getOrderType();
        this.order_operation_role = item.getOrderOperationRole();
        this.maintenanceChannelId = item.getMaintenanceChannelId();

        this.needPhotoFlag = item.getNeedPhotoFlag();
        this.needReasonResultFlag = item.getNeedReasonResultFlag();
        this.isThreepartyMerchanCost = item.getIsThreepartyMerchanCost();
        this.reductionDetail = item.getReductionDetail();
        this.scanQrFlag = item.getScanQrFlag();
        masterDataAssociation = item.getMasterDataAssociation();
        cardTableStatus = item.getCardTableStatus();
        ordinaryTableStatus = item.getOrdinaryTableStatus();
        securityStatus = item.getSecurityStatus();
        securityCheckStatus = item.getSecurityCheckStatus();


        // Item-level company and station ids; equals compares them whenever both are non-empty on
        // this object.
        this.companyId=item.getItemCompanyId();
        this.stationId=item.getItemStationId();

        this.stationName=item.getStationName();
        this.saleOrderNo=item.getSaleOrderNo();
        this.canDelete = item.getCanDelete();
        this.serviceClassName = item.getServiceClassName();
        this.saleItemType = item.getSaleItemType();
    }


    public String getSaleItemType() {
        return saleItemType;
    }

    public void setSaleItemType(String saleItemType) {
        this.saleItemType = saleItemType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }


    /**
     * In equals, a sale order number that is null or empty on both sides counts as a match.
     */
    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * equals reads this on the other object when it applies the company and station rule.
     */
    public String getStationId() {
        return stationId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }


    public String getMasterDataAssociation() {
        return masterDataAssociation;
    }

    public void setMasterDataAssociation(String masterDataAssociation) {
        this.masterDataAssociation = masterDataAssociation;
    }

    public String getCardTableStatus() {
        return cardTableStatus;
    }

    public void setCardTableStatus(String cardTableStatus) {
        this.cardTableStatus = cardTableStatus;
    }

    public String getOrdinaryTableStatus() {
        return ordinaryTableStatus;
    }

    public void setOrdinaryTableStatus(String ordinaryTableStatus) {
        this.ordinaryTableStatus = ordinaryTableStatus;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(String securityStatus) {
        this.securityStatus = securityStatus;
    }

    public String getSecurityCheckStatus() {
        return securityCheckStatus;
    }

    public void setSecurityCheckStatus(String securityCheckStatus) {
        this.securityCheckStatus = securityCheckStatus;
    }


    /**
     * Defaults to 1; neither constructor changes it.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    /**
     * Defaults to 0 and is set only through setStatus.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns true by one of two rules. The first needs equal item ids and matching company and
     * station, unless this object lacks either one. It also needs equal order type and operator
     * role, with null matching null, and sale order numbers that are either equal and non-empty or
     * empty on both sides. Failing that, the second rule needs non-null, equal flow ids and
     * versions and equal service company ids.
     */
    @Override
    public boolean equals(Object obj) {
        boolean flage = false;
        // A null item_id throws in the first rule. The catch
        // then leaves the result false without trying the flow rule.
        try {
            // A null argument, or one of another type, fails this test, so the result stays false.
            if (obj instanceof SvcServiceItemBean) {
                // Only this object's company and station are checked for emptiness: when companyId
                // is empty here, an item from any company can still match.
                if (item_id.equals(((SvcServiceItemBean) obj).item_id)
                        &&(
                          (TextUtils.isEmpty(companyId)||TextUtils.isEmpty(stationId))||
                          (companyId.equals(((SvcServiceItemBean) obj).getCompanyId())&& stationId.equals(((SvcServiceItemBean) obj).getStationId()))
                        )
                        && (order_type == null ? ((SvcServiceItemBean) obj).order_type == null : order_type.equals(((SvcServiceItemBean) obj).order_type))
                        && (order_operation_role == null ? ((SvcServiceItemBean) obj).order_operation_role == null : order_operation_role.equals(((SvcServiceItemBean) obj).order_operation_role))
                        && (!TextUtils.isEmpty(saleOrderNo)&&!TextUtils.isEmpty(((SvcServiceItemBean) obj).getSaleOrderNo())&&saleOrderNo.equals(((SvcServiceItemBean) obj).getSaleOrderNo())
                            ||TextUtils.isEmpty(saleOrderNo)&&TextUtils.isEmpty(((SvcServiceItemBean) obj).getSaleOrderNo())
                       )
                        )
                    flage = true;

                else if (flowId == null || ((SvcServiceItemBean) obj).flowId == null || flowVersion == null || ((SvcServiceItemBean) obj).flowVersion == null) {
                    // A missing flow id or version on either side ends the check with false.
                    flage = false;
                } else if (flowId.equals(((SvcServiceItemBean) obj).flowId) && flowVersion.equals(((SvcServiceItemBean) obj).flowVersion)) {
                    // Null service company ids count as empty. For example, two items with flowId
                    // 7, version 2 and no service company are equal even if their item ids differ.
                    String serviceCompanyId1 = this.serviceCompanyId == null ? "" : this.serviceCompanyId;
                    String serviceCompanyId2 = ((SvcServiceItemBean) obj).serviceCompanyId == null ? "" : ((SvcServiceItemBean) obj).serviceCompanyId;
                    flage = serviceCompanyId1.equals(serviceCompanyId2);
                }
            }
        } catch (Exception e) {
            // The stack trace goes to standard error, and the method still returns normally.
            e.printStackTrace();
        }
        return flage;
    }

    /**
     * Null unless set by the order constructor or by setScanQrFlag.
     */
    public Integer getScanQrFlag() {
        return scanQrFlag;
    }

    public void setScanQrFlag(Integer scanQrFlag) {
        this.scanQrFlag = scanQrFlag;
    }

    public Integer getItem_id() {
        return item_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public Integer getService_item_id() {
        return service_item_id;
    }

    public void setService_item_id(Integer service_item_id) {
        this.service_item_id = service_item_id;
    }

    public Integer getService_class_id() {
        return service_class_id;
    }

    public void setService_class_id(Integer service_class_id) {
        this.service_class_id = service_class_id;
    }

    public Integer getBig_class_id() {
        return big_class_id;
    }

    public void setBig_class_id(Integer big_class_id) {
        this.big_class_id = big_class_id;
    }

    public Double getService_fee() {
        return service_fee;
    }

    public void setService_fee(Double service_fee) {
        this.service_fee = service_fee;
    }

    public String getService_item_name() {
        return service_item_name;
    }

    public void setService_item_name(String service_item_name) {
        this.service_item_name = service_item_name;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    /**
     * Holds -1 for order items whose paid money was null, and 0 for employee items until it is
     * set.
     */
    public Double getCur_price() {
        return cur_price;
    }

    public void setCur_price(Double cur_price) {
        this.cur_price = cur_price;
    }

    public Double getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(Double origin_price) {
        this.origin_price = origin_price;
    }

    /**
     * 0 means no mark; order items store the insurance mark plus one.
     */
    public Integer getMark_status() {
        return mark_status;
    }

    public void setMark_status(Integer mark_status) {
        this.mark_status = mark_status;
    }

    /**
     * 1 for employee items; for order items, the order quantity or 0.
     */
    public int getCalcAmount() {
        return calcAmount;
    }

    public void setCalcAmount(int calcAmount) {
        this.calcAmount = calcAmount;
    }

    /**
     * May be null, because both constructors copy it without a default.
     */
    public Integer getNeedPhotoFlag() {
        return needPhotoFlag;
    }

    public void setNeedPhotoFlag(Integer needPhotoFlag) {
        this.needPhotoFlag = needPhotoFlag;
    }

    public Integer getNeedReasonResultFlag() {
        return needReasonResultFlag;
    }

    public void setNeedReasonResultFlag(Integer needReasonResultFlag) {
        this.needReasonResultFlag = needReasonResultFlag;
    }
}
