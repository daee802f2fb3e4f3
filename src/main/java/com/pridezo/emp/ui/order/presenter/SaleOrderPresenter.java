/*
 * Turns the sale orders picked for a work order into service items on that work order, working
 * against local services instead of the network. commit looks up the service item for each sale
 * order. When the app is not in multi-company mode, it also checks that each item resolves to the
 * same attribute company as the items already on the work order. If any id fails either check, it
 * reports the ids to the view and saves nothing. Otherwise it asks for confirmation in a dialog,
 * then inserts the items and marks their sale orders.
 */
package com.pridezo.emp.ui.order.presenter;

import android.content.Context;

import com.pridezo.bussinesslogic.order.impl.SvcSaleOrderServiceImp;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.ui.order.contract.SaleOrderContract;
import com.pridezo.emp.utils.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleOrderPresenter implements SaleOrderContract.Presenter {

    private Context mContext;
    private SaleOrderContract.View mView;

    private SvcSaleOrderService mSvcSaleOrderService;
    private ISvcOrderSvcItemService mISvcOrderSvcItemService;
    private OrderAccessoriesPriceService mOrderAccessoriesPriceService;

    public SaleOrderPresenter(Context mContext, SaleOrderContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // The three services are resolved once, by implementation class, and cast to their
        // interfaces for the presenter's lifetime.
        mSvcSaleOrderService = (SvcSaleOrderService) ServiceFactory.getService(SvcSaleOrderServiceImp.class);
        mISvcOrderSvcItemService = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        mOrderAccessoriesPriceService = (OrderAccessoriesPriceService) ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
    }

    @Override
    public List<EmpSvcSaleOrderPo> findByOrderWorkId(String workId) {
        return mSvcSaleOrderService.findByOrderWorkId(workId);
    }

    @Override
    public void commit(List<EmpSvcSaleOrderPo> list, final int workOrderId, Integer serviceAttrCompanyId, int orderType) {
        // A null or empty list still shows the confirmation dialog. Confirming only calls goBack,
        // and nothing is saved.
        if (list == null || list.size() == 0) {
            MyDialog.dialog2Btn(mContext, "", "是否确认维护该服务项目?", "取消", "确定", new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() throws InstantiationException, IllegalAccessException {
                    mView.goBack();
                }

                @Override
                public void leftOnclick() throws IllegalAccessException, InstantiationException {
                }

                @Override
                public void dismiss() {

                }
            });
            return;
        }
        final List<SvcServiceItemBean> tServiceItemList = new ArrayList<>();
        Map<String, String> emptyMap = new HashMap<>();
        Map<String, String> emptyCompanyMap = new HashMap<>();
        // 查询该工单已有的服务项目
        final List<SvcOrderServiceItemPo> svcListOldServiceItem = mISvcOrderSvcItemService.getSvcOrderServiceItemListByOrderId(workOrderId);
        // -1 marks "no company found" on both the old and the new side. If both lookups return
        // null, both become -1, compare equal and nothing is flagged.
        Integer oldCompanyId = -1;
        if (svcListOldServiceItem != null && svcListOldServiceItem.size() > 0) {
            // Only single-company mode compares companies, and the service class of the first
            // existing item stands for all existing items.
            if (!BaseApplication.getInstance().isManyCompany()) {
                Integer oldAttrId = svcListOldServiceItem.get(0).getServiceClassId(); //服务大类
                oldCompanyId = mOrderAccessoriesPriceService.getAttributeCompanyIdByServiceAreaIdAndCompanyId(oldAttrId, serviceAttrCompanyId);
                oldCompanyId = oldCompanyId == null ? -1 : oldCompanyId;
            }
        }

        //  get ServcieItem
        for (EmpSvcSaleOrderPo empSvcSaleOrderPo : list) {
            SvcServiceItemBean serviceItemBean = null;
            // In multi-company mode the lookup is limited to the sale order's own company id. In
            // single-company mode null is passed instead.
            if (BaseApplication.getInstance().isManyCompany()) {
                serviceItemBean = mISvcOrderSvcItemService.findSvcServiceItemBeanByServiceItemId(empSvcSaleOrderPo.getServiceItemId(), empSvcSaleOrderPo.getCompanyId().intValue() + "");
            } else {
                serviceItemBean = mISvcOrderSvcItemService.findSvcServiceItemBeanByServiceItemId(empSvcSaleOrderPo.getServiceItemId(), null);
                Integer newAttrId = empSvcSaleOrderPo.getServiceClassId();
                Integer newCompanyId = mOrderAccessoriesPriceService.getAttributeCompanyIdByServiceAreaIdAndCompanyId(newAttrId, serviceAttrCompanyId);
                newCompanyId = newCompanyId == null ? -1 : newCompanyId;

                // A mismatch is flagged only when the work order already has items. For example,
                // old company 5 against new company 7 puts this item's id into emptyCompanyMap.
                if (svcListOldServiceItem != null && svcListOldServiceItem.size() > 0) {
                    if (!oldCompanyId.equals(newCompanyId)) {
                        // Both maps use the same id string as key and value, so a repeated service
                        // item id is recorded once.
                        emptyCompanyMap.put(empSvcSaleOrderPo.getServiceItemId().intValue() + "", empSvcSaleOrderPo.getServiceItemId().intValue() + "");
                    }
                }
            }
            if (serviceItemBean != null) {
                // A null station id becomes an empty string.
                serviceItemBean.setStationId(empSvcSaleOrderPo.getStationId() != null ? empSvcSaleOrderPo.getStationId() + "" : "");
                serviceItemBean.setSaleOrderNo(empSvcSaleOrderPo.getSaleOrderNo());
                serviceItemBean.order_operation_role = OrderOperationRoleType.USER.getCode();
                serviceItemBean.order_type = orderType;
                // The quantity falls back to 1 when itemNum is null or not positive: 0 gives 1,
                // and 3 stays 3.
                serviceItemBean.setCalcAmount(empSvcSaleOrderPo.getItemNum() != null && empSvcSaleOrderPo.getItemNum() > 0 ? empSvcSaleOrderPo.getItemNum() : 1);
                tServiceItemList.add(serviceItemBean);
            } else {
                // A sale order with no matching service item is recorded by its service item id
                // and is not added to the save list.
                emptyMap.put(empSvcSaleOrderPo.getServiceItemId().intValue() + "", empSvcSaleOrderPo.getServiceItemId().intValue() + "");
            }

        }
        // One missing or mismatched id blocks the whole batch: nothing is inserted, and the view
        // gets both maps.
        if (emptyMap.size() > 0 || emptyCompanyMap.size() > 0) {
            mView.submitFail(emptyMap, emptyCompanyMap);
        } else {

            MyDialog.dialog2Btn(mContext, "", "是否确认维护该服务项目?", "取消", "确定", new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() throws InstantiationException, IllegalAccessException {
                    // save
                    for (SvcServiceItemBean item : tServiceItemList) {
                        mISvcOrderSvcItemService.insertSvcOrderServiceItem(item, workOrderId, false);
                        mSvcSaleOrderService.updateSaleOperation(workOrderId + "", item.getSaleOrderNo(), "1");
                    }

                    mView.submitSuccess();
                }

                @Override
                public void dismiss() {

                }

                @Override
                public void leftOnclick() throws IllegalAccessException, InstantiationException {
                }
            });
        }

    }

}
