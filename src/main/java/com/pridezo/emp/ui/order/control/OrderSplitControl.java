/*
 * Gathers what is stored locally for a work order into an OrderSplitBean and posts it as JSON to
 * the split-order endpoint. requestSplit reads service items, their sale orders, used materials,
 * the adjust-price reason, sale labels and after-sale records through the services built in the
 * constructor. It then branches on order type: type 2 is handled as a special task order keyed by
 * the task detail, and every other type as an ordinary work order. Because this object is passed
 * as the RequestListener, requestSuccess or requestFail later forwards the outcome to the listener
 * installed by setSplitLisenter, so that listener should be set before requestSplit is called.
 */
package com.pridezo.emp.ui.order.control;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderSaleLabelServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SvcSaleOrderServiceImp;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.OrderSaleLabelService;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceImageServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceMaterialServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceSaleOrderServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceImageService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceMaterialService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.OrderSaleLabelPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcSaleOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.OrderSplitBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.volley.RequestListener;

import java.util.List;

public class OrderSplitControl implements RequestListener {

    /**
     * Endpoint that receives the assembled split payload through HttpRequestHelper.splitOrder.
     */
    private static final String URL_SPLITORDER = "https://emp.service.example/work/orders/v2/splitOrder";

    private Context mContext;
    /**
     * May be null, in which case the request still runs but its outcome is not reported.
     */
    private OrderSplitControlLisenter mLisenter;
    /**
     * Provides serviceItem and orderOperationManager, which requestSplit uses for service items,
     * material usage and the adjust-price reason.
     */
    private ServiceManager mServiceManager;
    private OrderSaleLabelService mOrderSaleLabelService;
    private SvcSaleOrderService mSvcSaleOrderService;
    private AfterSaleServiceService mAfterSaleServiceService;
    private AfterSaleServiceSaleOrderService mAfterSaleServiceSaleOrderService;
    private AfterSaleServiceMaterialService mAfterSaleServiceMaterialService;
    private AfterSaleServiceImageService mAfterSaleServiceImageService;

    public OrderSplitControl(Context context) {
        mContext = context;
        mServiceManager =new ServiceManager(mContext );
        mOrderSaleLabelService = (OrderSaleLabelService) ServiceFactory.getService(OrderSaleLabelServiceImpl.class);
        mSvcSaleOrderService = (SvcSaleOrderService) ServiceFactory.getService(SvcSaleOrderServiceImp.class);
        mAfterSaleServiceService = (AfterSaleServiceService) ServiceFactory.getService(AfterSaleServiceServiceImpl.class);
        mAfterSaleServiceSaleOrderService = (AfterSaleServiceSaleOrderService) ServiceFactory.getService(AfterSaleServiceSaleOrderServiceImpl.class);
        mAfterSaleServiceMaterialService = (AfterSaleServiceMaterialService) ServiceFactory.getService(AfterSaleServiceMaterialServiceImpl.class);
        mAfterSaleServiceImageService = (AfterSaleServiceImageService) ServiceFactory.getService(AfterSaleServiceImageServiceImpl.class);
    }


    /**
     * 拆分lisenter
     */
    public interface OrderSplitControlLisenter {
        void success(String success);

        void fail(String err);
    }

    /**
     * set Lisenter
     */
    public OrderSplitControl setSplitLisenter(OrderSplitControlLisenter lisenter) {
        mLisenter = lisenter;
        // Returning this lets construction, listener setup and requestSplit be chained.
        return this;
    }

    /**
     * 拆分订单
     */
    public void requestSplit(EmpSvcWorkOrderPo workOrder, SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean) {
        OrderSplitBean bean = new OrderSplitBean();
        bean.setOrderType("" + workOrder.getOrderType());
        //初始化拆分订单数据
        List<EmpSvcOrderServiceItemPo> serviceItemPos = null;
        // Service items are looked up only when the order has an id; otherwise serviceItemPos
        // stays null and the payload carries no items.
        if (workOrder != null && workOrder.getWorkOrderId() != null) {
            SvcOrderServiceItemPo servicePo = new SvcOrderServiceItemPo();
            servicePo.setWorkOrderId(workOrder.getWorkOrderId());
            serviceItemPos = mServiceManager.serviceItem.findList(EmpSvcOrderServiceItemPo.class, servicePo);
        }

        if (serviceItemPos != null && serviceItemPos.size() > 0) {
            //遍历项目信息，查询每个项目下的营销单信息
            for (EmpSvcOrderServiceItemPo item : serviceItemPos) {
                // An item with a sale order number gets the first matching local sale order
                // embedded as a JSON string; items without a number or without a match are sent
                // unchanged.
                if (!TextUtils.isEmpty(item.getSaleOrderNo())) {
                    SvcSaleOrderPo svcSaleOrderPo = new SvcSaleOrderPo();
                    svcSaleOrderPo.setSaleOrderNo(item.getSaleOrderNo());
                    List<EmpSvcSaleOrderPo> list = mSvcSaleOrderService.findList(svcSaleOrderPo);
                    if (list != null && list.size() > 0) {
                        item.setEmpSaleOrderDTO(JSON.toJSONString(list.get(0)));
                    }
                }
            }
        }

        bean.setServiceItems(serviceItemPos);
        // When there is no work order id, the material lookup is given 0 instead.
        bean.setMaterialUsed(mServiceManager.serviceItem.getMaterialUsedListByOrderId(workOrder != null && workOrder.getWorkOrderId() != null ? workOrder.getWorkOrderId() : 0));
        // Order type 2 takes the special-task branch: the order id sent is the task detail id and
        // the company is looked up by the special task id, so svcUserLevelTaskDetailBean must be
        // non-null on this path.
        if (workOrder.getOrderType().intValue() == 2) {
            //专项工单
            SvcCompanyInfoService svcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            SvcCompanyInfoPo svcCompanyInfoPo = svcCompanyInfoService.findSvcCompanyInfoByuserLevelTaskDetailId("" + svcUserLevelTaskDetailBean.getSpecialTaskId());
            bean.setOrderId("" + svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
            bean.setSpecialWorkOrder(workOrder);
            // If no company info is found, the city, company and company code stay unset in the
            // payload.
            if (svcCompanyInfoPo != null) {
                bean.setCityId(svcCompanyInfoPo.getCityId());
                bean.setCompanyId(svcCompanyInfoPo.getCompanyId());
                bean.setCompanyCodeNo(svcCompanyInfoPo.getCompanyCodeNo());
            }
            IOrderDetailService mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
            SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = mIOrderDetailService.getSvcSecurityCheckRegInfoPo(String.valueOf(workOrder.getWorkOrderId()));
            // The security mobile is taken from the first source that has a value: the registered
            // security mobile, then the house customer's cellphone1 if it passes
            // CheckUtil.isMobileNO, then the task detail's own value.
            if (null != svcSecurityCheckRegInfoPo && !TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {//保安登记手机号
                bean.setSecurityRegisterMobile(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile());
            } else {
                ICustomerInfoService mICustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
                CustomerPo mCustomerPoCache = mICustomerInfoService.findByHouseId(workOrder.getHousePropertyId());
                if (null != mCustomerPoCache && !TextUtils.isEmpty(mCustomerPoCache.getCellphone1()) && CheckUtil.isMobileNO(mCustomerPoCache.getCellphone1())) {
                    bean.setSecurityRegisterMobile(mCustomerPoCache.getCellphone1());
                } else {
                    bean.setSecurityRegisterMobile(svcUserLevelTaskDetailBean.getSecurityRegisterMobile());
                }
            }
        } else {
            //普通工单
            bean.setOrderId("" + workOrder.getWorkOrderId());
            bean.setWorkOrderNo(workOrder.getWorkOrderNo());
            // The night-shift flag is computed only in multi-company mode when both service items
            // and materials are present; in every other case it is sent as "0".
            if (BaseApplication.getInstance().isManyCompany() && bean.getServiceItems() != null && bean.getServiceItems().size() > 0 && bean.getMaterialUsed() != null && bean.getMaterialUsed().size() > 0) {
                boolean isNightShift = false;
                // The flag becomes 1 on the first material that qualifies by storage type "1" or
                // attribute "0", shares the item's service item id, and came from a station other
                // than the item's. Example: item 5 at station 10 plus a material for item 5 with
                // storage type "1" from station 12 gives "1"; the same material from station 10
                // leaves it 0.
                for (SvcOrderServiceItemPo servicePo : bean.getServiceItems()) {
                    for (MaterialUsedPo usedPo : bean.getMaterialUsed()) {
                        //供方  或  套餐内领用完成  并且在套餐内
                        if (("1".equals(usedPo.getStorageBusType()) || "0".equals(usedPo.getMaterialAttribute()))
                                && servicePo.getServiceItemId().intValue() == usedPo.getServiceItemId().intValue()
                                && !servicePo.getItemStationId().equals(usedPo.getMaterailStationId())) {
                            isNightShift = true;
                            break;
                        }
                    }
                    // The inner break only leaves the material loop, so this second check is
                    // needed to stop the item loop as well.
                    if (isNightShift) {
                        break;
                    }
                }
                bean.setNightShiftFlag("" + (isNightShift ? 1 : 0));
            } else {
                bean.setNightShiftFlag("0");
            }
            // Ordinary orders also carry the sporadic-business sale number, if there is one.
            bean.setLxSaleOrderNo(workOrder.getSporadicBusinessSaleNo());
        }
        //获取原因
        bean.setAdjustPriceReason(mServiceManager.orderOperationManager.getAdjustPriceReason(workOrder != null && workOrder.getWorkOrderId() != null ? workOrder.getWorkOrderId() : 0));
        //零星营销标签
        if (workOrder != null && workOrder.getWorkOrderId() != null) {
            // Labels are attached only when at least one exists, so the field is left unset rather
            // than holding an empty list.
            List<OrderSaleLabelPo> labels = mOrderSaleLabelService.findData("" + workOrder.getWorkOrderId());
            if (labels != null && labels.size() > 0) {
                bean.setOrderLabels(labels);
            }
        }

        //售后
        if (workOrder != null && workOrder.getWorkOrderId() != null) {
            //工单售后
            AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
            // All four after-sale lists are queried by the work order id as a string and attached
            // exactly as the services return them.
            afterSaleServicePo.setWorkOrderId("" + workOrder.getWorkOrderId());
            bean.setAfterSaleServiceDTOList(mAfterSaleServiceService.findListData(afterSaleServicePo));
            //营销售后
            AfterSaleServiceSaleOrderPo serviceSaleOrderPo = new AfterSaleServiceSaleOrderPo();
            serviceSaleOrderPo.setWorkOrderId("" + workOrder.getWorkOrderId());
            bean.setAfterSaleMarketOrderDTOList(mAfterSaleServiceSaleOrderService.findListData(serviceSaleOrderPo));
            //售后耗材
            bean.setAfterSaleReplaceMaterialDTOList(mAfterSaleServiceMaterialService.getSumbitData("" + workOrder.getWorkOrderId()));

            AfterSaleServiceImagePo afterSaleServiceImagePo = new AfterSaleServiceImagePo();
            afterSaleServiceImagePo.setWorkOrderId("" + workOrder.getWorkOrderId());
            bean.setAfterSaleImageDTOList(mAfterSaleServiceImageService.findList(afterSaleServiceImagePo));
        }
        // The whole bean is serialised with fastjson2, including the JSON strings nested in the
        // service items, and the context's class name is sent along with the request.
        String json = JSON.toJSONString(bean);
        HttpRequestHelper.getInstance().splitOrder(URL_SPLITORDER, null, mContext.getClass().getName(), json, this);
    }

    @Override
    public void requestSuccess(String url, String info, String method) {
        // The raw response body is passed to the listener without being parsed.
        if (mLisenter != null)
            mLisenter.success(info);
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Only the failure message reaches the listener; the url, body and type code are dropped.
        if (mLisenter != null)
            mLisenter.fail(msg);
    }
}
