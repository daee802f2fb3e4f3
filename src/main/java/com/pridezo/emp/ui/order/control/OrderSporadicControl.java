/*
 * Checks, before a work order goes on, whether the money collected on its sporadic-business sale
 * order matches the offer price, and tells a listener whether to continue or reopen the sporadic
 * flow. requestSporadic first decides from local data whether a check is needed at all. If it is,
 * it shows a progress spinner and queries the sale order from the server, with this object as the
 * callback. requestSuccess then compares the offer with the collected amount and either calls
 * complete, lets a dialog button call openSporadic or complete, or shows a notice that stops the
 * flow.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.bean.SporadicBusinessSaleOrderBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;

/**
 * 项目
 */
public class OrderSporadicControl implements RequestListener {

    private IOrderDetailService iOrderDetailService;
    private Context mContext;
    private OrderSporadicControlListener mListener;
    private ISvcOrderSvcItemService mISvcOrderSvcItemService;

    public OrderSporadicControl(Context context) {
        this.mContext = context;
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mISvcOrderSvcItemService = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
    }

    /**
     * 项目监听
     */
    public interface OrderSporadicControlListener {
        void complete();

        void openSporadic();
    }

    /**
     * set Lisenter
     */
    public OrderSporadicControl setListener(OrderSporadicControlListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 校验订单
     */
    public OrderSporadicControl requestSporadic(int workOrderId) {
        EmpSvcWorkOrderPo orderDetailInfo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        //是否有零星营销单、状态为20且存在零星项目
        if (TextUtils.isEmpty(orderDetailInfo.getSporadicBusinessSaleNo()) || !"20".equals(orderDetailInfo.getSaleOrderStatus())
                || mISvcOrderSvcItemService.findSporadicItem("" + workOrderId) == null
        ) {
            // No check is needed, and complete is called at once, when the order has no sporadic
            // sale number, its sale order status is not "20", or no sporadic item is found.
            if (mListener != null) {
                mListener.complete();
            }
        } else {
            CustomProgress.openprogress(mContext);
            // The context must be an Activity on this path, because it is cast for
            // querySaleOrderInfo.
            HttpRequestHelper.getInstance().querySaleOrderInfo((Activity) mContext, mContext.getClass().getName(), orderDetailInfo.getSporadicBusinessSaleNo(), orderDetailInfo.getWorkOrderNo(), this);
        }
        return this;
    }

    @Override
    public void requestSuccess(String url, String info, String method) {
        CustomProgress.closeprogress();
        SporadicBusinessSaleOrderBean saleOrderBean = JsonUtils.object(info, SporadicBusinessSaleOrderBean.class);
        // A missing response or a missing offer price is treated as nothing to check.
        if (saleOrderBean == null || saleOrderBean.getOfferMoney() == null) {
            if (mListener != null) {
                mListener.complete();
            }
            return;
        }
        //实收金额
        BigDecimal money = new BigDecimal(0);
        // The collected amount is the paid money plus the display amount, each counted as zero
        // when null.
        if (saleOrderBean.getPaidMoney() != null) {
            money = money.add(saleOrderBean.getPaidMoney());
        }
        if (saleOrderBean.getDisplayAmount() != null) {
            money = money.add(saleOrderBean.getDisplayAmount());
        }
        //实收金额小于报价
        if (saleOrderBean.getOfferMoney().compareTo(money) > 0) {
            // BigDecimal.compareTo ignores scale, so 100 and 100.00 count as equal. Example: an
            // offer of 100 with 60 paid and 30 displayed gives 90, which lands here; the dialog's
            // button does nothing, so no listener method is called and the flow stops.
            DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "项目总实收金额小于项目报价，请重新更改项目报价或实收金额", new BaseDialog.BaseDialog1Listener() {
                @Override
                public void centerOnclick() {
                }
            });
        }
        //显示是否退款
        else if (saleOrderBean.getOfferMoney().compareTo(money) < 0) {
            // When the collected amount is above the offer, the right button calls openSporadic
            // and the left button calls complete.
            DialogViewUtils.showDialog1Button2(mContext, "温馨提示", "项目总实收金额大于项目报价，请更改项目报价或走退款流程", "继续支付", "更改报价", new BaseDialog.BaseDialog2Listener() {
                @Override
                public void rightOnclick() {
                    if (mListener != null) {
                        mListener.openSporadic();
                    }
                }

                @Override
                public void leftOnclick() {
                    if (mListener != null) {
                        mListener.complete();
                    }
                }
            });
        }
        //正常操作
        else {
            if (mListener != null) {
                mListener.complete();
            }
        }

    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // On failure only a toast is shown, and neither listener method is called.
        CustomProgress.closeprogress();
        ToastAlone.toast(mContext, msg);
    }
}
