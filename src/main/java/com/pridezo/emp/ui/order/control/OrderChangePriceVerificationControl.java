/*
 * Checks a work order whose price was changed or which includes maintenance before it is
 * submitted. It collects the order's service items and used materials from the local service, then
 * sends them to the server as two JSON lists. Depending on the reply, it either shows a dialog or
 * reports back through the listener. The listener's complete is called only when the reply flags
 * nothing, and fail is called when the device is offline or the request fails. The progress
 * spinner opened before the request is closed in both callbacks.
 */
package com.pridezo.emp.ui.order.control;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.OrderChangePriceAndMaintenanceResultBean;
import com.pridezo.emp.bean.OrderChangePriceRequstMaterialBean;
import com.pridezo.emp.bean.OrderChangePriceRequstServiceBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单改价校验control
 */
public class OrderChangePriceVerificationControl {

    private Context mContext;
    /**
     * Resolved once in the constructor through ServiceFactory and used for every local lookup of
     * items and materials.
     */
    private ISvcOrderSvcItemService mISvcOrderSvcItemService;

    public OrderChangePriceVerificationControl(Context mContext) {
        this.mContext = mContext;
        mISvcOrderSvcItemService = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
    }

    /**
     * Returns without calling the listener when neither flag is set. The listener is also left
     * uncalled when the server reply makes this method show a dialog.
     */
    public void requetVerification(boolean isChangePrice, boolean isMaintenance, int workOrderId, final OrderChangePriceVerificationControlListener listener) {
        if (!isChangePrice && !isMaintenance) {
            return;
        }
        if (!NetStateUtil.checkNet(mContext)) {
            if (listener != null) {
                // isChangePrice is tested first, so when both flags are true the change-price
                // message is the one passed to fail.
                listener.fail(isChangePrice ? "订单金额存在改价，需在线提交！" : "订单存在维保，请在线提交!");
            }
            return;
        }
        List<OrderChangePriceRequstMaterialBean> materialBeans = new ArrayList<>();
        List<OrderChangePriceRequstServiceBean> serviceBeans = new ArrayList<>();
        // If the service throws one of the two caught exceptions, the stack trace is printed and
        // the request still goes out with whatever beans were added before the throw.
        try {
            List<SvcOrderServiceItemPo> svcOrderServiceItemPos = mISvcOrderSvcItemService.getSvcOrderServiceItemListByOrderId(workOrderId);
            if (svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0) {
                for (SvcOrderServiceItemPo bean : svcOrderServiceItemPos) {//服务项
                    // Items with sale item type "1" are add-on services, which the check skips.
                    if ("1".equals(bean.getSaleItemType())) {//附加服务不判断
                        continue;
                    }
                    OrderChangePriceRequstServiceBean vBean = new OrderChangePriceRequstServiceBean();
                    // In multi-company mode, company and station come from the item itself;
                    // otherwise the company is the logged-in user's service company and the
                    // station is an empty string.
                    vBean.setCompanyId(BaseApplication.getInstance().isManyCompany() ? bean.getItemCompanyId() + "" : BaseApplication.getInstance().getUserBean().serviceCompanyId);
                    vBean.setServiceItemId("" + bean.getItemId());
                    vBean.setServiceItemNum("" + bean.getQuantity());
                    vBean.setStationId(BaseApplication.getInstance().isManyCompany() ? bean.getItemStationId() + "" : "");
                    // Amounts are sent without trailing zeros and without exponent form: 12.500
                    // becomes "12.5", and 100.00 becomes "100" rather than "1E+2".
                    vBean.setChangePriceAmt(bean.getPaidMoney().stripTrailingZeros().toPlainString());
                    vBean.setInsuranceMark("" + bean.getInsuranceMark());
                    vBean.setOrderType("" + bean.getOrderType());
                    serviceBeans.add(vBean);
                }
            }

            List<MaterialUsedPo> materialUsedPos = mISvcOrderSvcItemService.getMaterialUsedListByOrderId(workOrderId);
            if (materialUsedPos != null && materialUsedPos.size() > 0) {
                for (MaterialUsedPo bean : materialUsedPos) {//服务项算进去了
                    // Each material is linked back to its order service item so the same add-on
                    // rule can be applied to it.
                    SvcOrderServiceItemPo serviceItemPo = mISvcOrderSvcItemService.getSvcOrderServiceItemByOrderServiceItemId(bean.getServiceItemId());
                    if (serviceItemPo != null) {
                        if ("1".equals(serviceItemPo.getSaleItemType())) {//附加服务不判断
                            continue;
                        }
                        SvcServiceItemPo serviceItemPos = mISvcOrderSvcItemService.findServiceItemByServiceItemId(serviceItemPo.getItemId(),
                                BaseApplication.getInstance().isManyCompany() ? serviceItemPo.getItemCompanyId() : "");
                        // Materials under a service item whose relate operate type equals the
                        // maintenance or replace code are left out; the code is compared in its
                        // string form.
                        if (!TextUtils.isEmpty(serviceItemPos.getRelateOperateType()) && (serviceItemPos.getRelateOperateType().equals(AfterSaleServiceHandleType.maintenance.getCode() + "")
                                || serviceItemPos.getRelateOperateType().equals(AfterSaleServiceHandleType.replace.getCode() + ""))) {
                            continue;
                        }
                    }
                    // Materials with no matching service item are still sent, only without an
                    // order type and a service item id.
                    OrderChangePriceRequstMaterialBean vBean = new OrderChangePriceRequstMaterialBean();
                    vBean.setCompanyId(BaseApplication.getInstance().isManyCompany() ? bean.getMaterialCompanyId() + "" : BaseApplication.getInstance().getUserBean().serviceCompanyId);
                    vBean.setMaterialId(bean.getFittingId());
                    // Uses the same formatting as the amounts, so a used count of 2.000 is sent as
                    // "2".
                    vBean.setMaterialNum(bean.getUsedCount().stripTrailingZeros().toPlainString());
                    vBean.setStationId(BaseApplication.getInstance().isManyCompany() ? bean.getMaterailStationId() + "" : "");
                    vBean.setChangePriceAmt(bean.getPaidMoney().stripTrailingZeros().toPlainString());
                    vBean.setInsuranceMark("" + bean.getInsuranceMark());
                    if (serviceItemPo != null) {//配件没有绑定 服务项   可能是工人自己删除了 原来的服务项
                        vBean.setOrderType(serviceItemPo.getOrderType() + "");
                        vBean.setServiceItemId("" + serviceItemPo.getItemId());
                    }
                    materialBeans.add(vBean);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        CustomProgress.openprogress(mContext);
        // Both lists are serialized even when empty, and the class's simple name is passed as the
        // request tag.
        HttpRequestHelper.getInstance().verifyChangePrice("https://api.example/work/orders/action/verifyChangePrice", null, OrderChangePriceVerificationControl.class.getSimpleName(), JsonUtils.toJson(materialBeans), JsonUtils.toJson(serviceBeans), new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String desc) {
                CustomProgress.closeprogress();
                OrderChangePriceAndMaintenanceResultBean returnBean = JsonUtils.object(json, OrderChangePriceAndMaintenanceResultBean.class);
                // A dialog is considered only when the reply parses and has a non-null operate
                // type and a non-empty verification list.
                if (returnBean != null && returnBean.getOperateType() != null && returnBean.getChangePriceVerificationRespDTOList() != null && returnBean.getChangePriceVerificationRespDTOList().size() > 0) {
                    if ("2".equals(returnBean.getOperateType())) {
                        // Only the first entry's insurance material name is shown, and the
                        // listener is not called.
                        DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", returnBean.getChangePriceVerificationRespDTOList().get(0).getInsuranceMaterialName() + ",不符合最新维保规则，请重新更改或更新基础数据", -1, false, null);
                        return;
                    } else if ("1".equals(returnBean.getOperateType())) {
                        // The tips dialog receives the whole verification list, and the listener
                        // is not called.
                        MyDialog.dialogOrderChangePriceTips(mContext, returnBean.getChangePriceVerificationRespDTOList());
                        return;
                    }
                }
                // Reached for a null reply, an empty list, or any other operate type. An exception
                // thrown by complete is caught and printed here, so it does not escape the
                // callback.
                try {
                    if (listener != null) {
                        listener.complete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String url, String json, int statusCode, String desc) {
                CustomProgress.closeprogress();
                if (listener != null) {
                    // The failure description from the request layer is passed through unchanged.
                    listener.fail(desc);
                }
            }
        });
    }

    public interface OrderChangePriceVerificationControlListener {
        /**
         * Declared to throw so callers can do checked work here; requestSuccess catches whatever
         * it throws.
         */
        void complete() throws Exception;

        void fail(String msg);
    }

}
