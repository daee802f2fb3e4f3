/*
 * Drives the electronic invoice screen: it sends order-info, address and invoice-opening requests
 * through HttpRequestHelper with itself as listener. Each response is routed back to the view by
 * matching the request URL. The context must be an Activity, since every request casts it to one,
 * and the context's class name is passed along with each request. requestSuccess and requestFail
 * both close the shared progress indicator before they dispatch.
 */
package com.pridezo.emp.ui.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.bean.ElectronInvoiceBean;
import com.pridezo.emp.bean.InvoiceAddressBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.contract.ElectronInvoiceContract;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronInvoicePresenter implements ElectronInvoiceContract.Presenter, RequestListener {

    private ElectronInvoiceContract.View mView;
    private Context mContext;

    public ElectronInvoicePresenter(ElectronInvoiceContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
    }


    @Override
    public void getData(String workOrderId, String saleOrderFlag) {
        HttpRequestHelper.getInstance().getInvoiceOrderInfo((Activity) mContext, mContext.getClass().getName(), workOrderId, saleOrderFlag, this);
    }

    @Override
    public void submit(String invoiceFlag, String issueType, String recordType, String invoiceTitle, String taxNumber, String receiveEmail, String mobile, String provinceId, String cityId, String  regionId, String customAddress, List<ElectronInvoiceBean.OrderBean> data) {

        // Each order becomes a map with workOrderNo and marketFlag; a null or empty data list
        // sends an empty JSON array.
        List<Map<String, String>> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (ElectronInvoiceBean.OrderBean customerOrderBean : data) {
                Map<String, String> map = new HashMap<>();
                // Orders with market flag "2" and a non-empty sale number send the sale number,
                // and all others send the work order number. Flag "2" with sale number S1 and work
                // order W1 sends S1, while flag "1" sends W1.
                map.put("workOrderNo", (!TextUtils.isEmpty(customerOrderBean.getSaleNo())  && "2".equals(customerOrderBean.getMarketFlag())) ? customerOrderBean.getSaleNo() : customerOrderBean.getWorkOrderNo());
                map.put("marketFlag", customerOrderBean.getMarketFlag());
                list.add(map);
            }
        }

        // The order list is serialized to a JSON string with fastjson before it is handed to the
        // request.
        HttpRequestHelper.getInstance().openInvoice((Activity) mContext, mContext.getClass().getName(), invoiceFlag, issueType,
                recordType, invoiceTitle, taxNumber, receiveEmail,
                mobile, JSON.toJSONString(list), provinceId, cityId, regionId, customAddress, this);

    }

    /**
     * 获取发票快递地址
     */
    @Override
    public void getAddressData(String orderId) {
        // The address endpoint is passed to the helper explicitly, and both callbacks recognise
        // the address response by that same string.
        HttpRequestHelper.getInstance().getInvoiceAddress((Activity) mContext, "https://api.example/v1/electronicInvoice/queryAddressByWorkOrderId", mContext.getClass().getName(), orderId, this);
    }

    @Override
    public void requestSuccess(String url, String result, String msg) {
        // Closing the indicator before any branch means it also closes for responses whose URL
        // matches no branch.
        CustomProgress.closeprogress();
        if ("https://emp.corp.example/v1/electronicInvoice/getInvoiceOrderInfo".equals(url)) {
            // The response body is parsed into ElectronInvoiceBean and handed to the view.
            ElectronInvoiceBean bean = JsonUtils.object(result, ElectronInvoiceBean.class);
            if (mView != null) {
                mView.setData(bean);
            }
        } else if ("https://emp.corp.example/v1/electronicInvoice/openInvoice".equals(url)) {
            mView.toast("开票成功");
            if (mView != null) {
                mView.openSuccess();
            }
        } else if ("https://api.example/v1/electronicInvoice/queryAddressByWorkOrderId".equals(url)) {
            // An empty address response leaves the view untouched, whereas a failed address
            // request passes null.
            if(!TextUtils.isEmpty(result)) {
                InvoiceAddressBean addressBean = JsonUtils.object(result, InvoiceAddressBean.class);
                if (mView != null) {
                    mView.setAddressData(addressBean);
                }
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int errorCode, String msg) {
        CustomProgress.closeprogress();
        // Same URL dispatch as requestSuccess. A failed invoice shows the server message, while
        // failed order-info and address loads pass null to the view.
        if ("https://emp.corp.example/v1/electronicInvoice/openInvoice".equals(url)) {
            mView.toast(msg);
        } else if ("https://emp.corp.example/v1/electronicInvoice/getInvoiceOrderInfo".equals(url)) {
            if (mView != null) {
                mView.setData(null);
            }
        } else if("https://api.example/v1/electronicInvoice/queryAddressByWorkOrderId".equals(url)) {
            if (mView != null) {
                mView.setAddressData(null);
            }
        }
    }
}
