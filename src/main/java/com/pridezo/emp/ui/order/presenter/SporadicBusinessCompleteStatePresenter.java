/*
 * Backs the screen that completes a sporadic business order. getData fetches the annotation data,
 * and submit adjusts each material's package quantities before posting the acceptance.
 * requestSuccess and requestFail pick the handler by URL and check that the view is non-null
 * before using it. Both request methods cast the context to Activity, so the presenter must be
 * built with one.
 */
package com.pridezo.emp.ui.order.presenter;

import android.app.Activity;
import android.content.Context;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteBean;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteMaterialBean;
import com.pridezo.emp.ui.order.contract.SporadicBusinessCompleteStateContract;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SporadicBusinessCompleteStatePresenter implements SporadicBusinessCompleteStateContract.Presenter, RequestListener {

    private Context mContext;
    private SporadicBusinessCompleteStateContract.View mView;

    public SporadicBusinessCompleteStatePresenter(Context context, SporadicBusinessCompleteStateContract.View view) {
        this.mContext = context;
        this.mView = view;

    }

    @Override
    public void getData(String SaleOrderNo, String ServiceClassId, String itemId, String queryType) {
        CustomProgress.openprogress(mContext);
        // The context is cast to Activity. A context of any other kind throws ClassCastException
        // here.
        HttpRequestHelper.getInstance().findBusinessAnnotation((Activity) mContext, mContext.getClass().getName(), SaleOrderNo, ServiceClassId, itemId, queryType, this);
    }

    @Override
    public void submit(String saleOrderNo, String workOrderNo, String serviceClassId, String serviceItemId, String materialState, String millForOut, String laborMoney, String targetMoney, List<SporadicBusinessCompleteMaterialBean> dataList) {
        CustomProgress.openprogress(mContext);

        // Flattens the materials of all groups into one list. The items are changed in place, so
        // the caller's beans also hold the adjusted quantities.
        List<SporadicBusinessCompleteMaterialBean.MaterialItemBean> items = new ArrayList<>();
        for (SporadicBusinessCompleteMaterialBean bean : dataList) {
            List<SporadicBusinessCompleteMaterialBean.MaterialItemBean> itemBeans = bean.getMaterialList();
            for (SporadicBusinessCompleteMaterialBean.MaterialItemBean item : itemBeans) {
                //是否支持剩余料退回
                if (!"5".equals(materialState) || !"1".equals(millForOut)) {
                    item.setPackageOutQuantity(new BigDecimal(0));
                    item.setPackageOutMoney(new BigDecimal(0));
                }
                //包内数量 = 用量 - 包外数量
                item.setPackageInQuantity(item.getUsedCount().subtract(item.getPackageOutQuantity() != null ? item.getPackageOutQuantity() : new BigDecimal(0)));
                items.add(item);
            }
        }

        HttpRequestHelper.getInstance().sporadicAcceptance((Activity) mContext, mContext.getClass().getName(),
                saleOrderNo, workOrderNo, serviceClassId, serviceItemId, materialState, millForOut, laborMoney,
                targetMoney, JsonUtils.toJson(items), this);

    }

    @Override
    public void requestSuccess(String url, String result, String message) {
        CustomProgress.closeprogress();
        if ("https://emp.corp.example/v1/order/sporadicBusiness/findBusinessAnnotation".equals(url)) {
            SporadicBusinessCompleteBean bean = JsonUtils.object(result, SporadicBusinessCompleteBean.class);
            if (mView != null) {
                mView.setViewShow(bean);
            }
        } else if ("https://emp.corp.example/v1/order/sporadicBusiness/sporadicAcceptance".equals(url)) {
            if (mView != null) {
                // Acceptance counts as a success only when the body is exactly "true". Any other
                // body is reported as a failure with the server message.
                if ("true".equals(result)) {
                    mView.setViewResult(true);
                } else {
                    mView.setViewResult(false);
                    mView.toast(message);
                }
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int typeCode, String message) {
        CustomProgress.closeprogress();
        if ("https://emp.corp.example/v1/order/sporadicBusiness/findBusinessAnnotation".equals(url)) {
            if (mView != null) {
                // A failed annotation request passes null to setViewShow, so the view must handle
                // a null bean.
                mView.setViewShow(null);
            }
        } else if ("https://emp.corp.example/v1/order/sporadicBusiness/sporadicAcceptance".equals(url)) {
            if (mView != null) {
                mView.setViewResult(false);
                mView.toast(message);
            }
        }
    }
}
