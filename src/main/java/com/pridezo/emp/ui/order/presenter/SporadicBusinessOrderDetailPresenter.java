/*
 * Loads the detail of one sporadic sale order by its sale number and passes the parsed bean to the
 * view. There is only one request, so responses are not told apart by URL. The context is cast to
 * Activity when the request is made.
 */
package com.pridezo.emp.ui.order.presenter;

import android.app.Activity;
import android.content.Context;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.bean.SporadicBusinessDetailBean;
import com.pridezo.emp.ui.order.contract.SporadicBusinessOrderDetailContract;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class SporadicBusinessOrderDetailPresenter implements SporadicBusinessOrderDetailContract.Presenter, RequestListener {
    private SporadicBusinessOrderDetailContract.View mView;
    private Context mContext;

    public SporadicBusinessOrderDetailPresenter(Context context, SporadicBusinessOrderDetailContract.View view) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void getData(String saleNo) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().querySaleOrderDetailInfo((Activity) mContext, mContext.getClass().getName(), saleNo, this);
    }

    @Override
    public void requestSuccess(String url, String result, String message) {
        CustomProgress.closeprogress();
        // Every successful response is parsed as a detail bean, whatever the URL.
        SporadicBusinessDetailBean bean = JsonUtils.object(result, SporadicBusinessDetailBean.class);
        mView.setData(bean);
    }

    @Override
    public void requestFail(String url, String result, int typeCode, String message) {
        CustomProgress.closeprogress();
        // On failure the message is shown first and then null is passed to setData, so the view
        // has to handle a null bean.
        mView.toast(message);
        mView.setData(null);
    }
}
