/*
 * Drives a sale-order screen for sporadic business items by loading an existing order, creating a
 * new one or modifying one. Each request goes through HttpRequestHelper with this presenter as
 * listener, and results are pushed to the contract View. Create and update first turn the chosen
 * image list into a comma-separated summary string on a worker pool, then send the request from
 * that callback. A progress dialog opens at the start of each operation and closes in
 * requestSuccess or requestFail, which tell the three requests apart by their URL. The stored
 * Context must be an Activity, since every request casts it.
 */
package com.pridezo.emp.ui.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.ui.order.bean.SporadicBusinessSaleOrderBean;
import com.pridezo.emp.ui.order.contract.SporadicBusinessSaleOrderContract;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * @Description:零星业务增加/减项 Presenter
 */

public class SporadicBusinessSaleOrderPresenter implements SporadicBusinessSaleOrderContract.Presenter, RequestListener {
    /**
     * Used both as the Activity for each request and as the progress dialog's context; its class
     * name is also passed with every request.
     */
    private Context mContext;
    private SporadicBusinessSaleOrderContract.View mView;

    public SporadicBusinessSaleOrderPresenter(Context context, SporadicBusinessSaleOrderContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Loads one order. The reply arrives in requestSuccess, where the JSON is parsed into a
     * SporadicBusinessSaleOrderBean, or in requestFail, where the View is given null.
     */
    @Override
    public void getSaleOrderDetail(String saleOrderNo, String workOrderNo) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().querySaleOrderInfo((Activity) mContext, mContext.getClass().getName(), saleOrderNo, workOrderNo, this);
    }

    /**
     * The progress dialog opens before images are processed, so it also covers compression.
     * housePropertyPo is only dereferenced inside the callback, so a null one fails after the
     * images are handled. serviceItemInfo is serialised to a JSON string with fastjson2, and
     * summary is the comma-separated image ids, or an empty string when there are no images.
     */
    @Override
    public void createSaleOrder(final String workOrderId, final String userMobile, final String userName, final EmpHousePropertyPo housePropertyPo, final String stationId, final String companyId,
                                final String companyCode, final String adjustPrice, final String remark, final String promotionCode, final Map<String, String> serviceItemInfo, final List<String> images) {
        CustomProgress.openprogress(mContext);
        updateImagePicture(images, new ImageUpdateListener() {
            @Override
            public void onComplete(String summary) {
                HttpRequestHelper.getInstance().createSporadic((Activity) mContext, mContext.getClass().getName(), workOrderId, userMobile, userName, housePropertyPo.getStreetName(),
                        housePropertyPo.getCommunityName(), housePropertyPo.getBuilding() + housePropertyPo.getHouseUnit() + housePropertyPo.getRoomNo(), housePropertyPo.getLongitude(),
                        housePropertyPo.getLatitude(), housePropertyPo.getHousePropertyId(), housePropertyPo.getSourceHouseCodeNo(), stationId, companyId, companyCode,
                        promotionCode, adjustPrice, remark, JSON.toJSONString(serviceItemInfo), summary, SporadicBusinessSaleOrderPresenter.this);
            }
        });
    }

    /**
     * Sends both the order's stored amounts and the new ones. Stored offer and display amounts are
     * written in plain notation without trailing zeros, so 100.00 goes as 100 and 12.50 as 12.5. A
     * null stored amount goes as an empty string.
     */
    @Override
    public void updateSaleOrder(final SporadicBusinessSaleOrderBean saleOrderBean, final String workOrderNo, final String offerMoney, final String paidMoney, final String operateReasonId,
                                final String operateReason, final String operationRemark, final String productName, final List<String> images) {
        CustomProgress.openprogress(mContext);
        updateImagePicture(images, new ImageUpdateListener() {
            @Override
            public void onComplete(String summary) {
                HttpRequestHelper.getInstance().sporadicModify((Activity) mContext, mContext.getClass().getName(), workOrderNo, saleOrderBean.getSaleOrderNo(), saleOrderBean.getServiceClassId(),
                        saleOrderBean.getSaleItemId(), saleOrderBean.getOfferMoney() != null ? saleOrderBean.getOfferMoney().stripTrailingZeros().toPlainString() : "", offerMoney,
                        saleOrderBean.getDisplayAmount() != null ? saleOrderBean.getDisplayAmount().stripTrailingZeros().toPlainString() : "", paidMoney, operateReasonId,
                        operateReason, operationRemark, summary, productName, SporadicBusinessSaleOrderPresenter.this);
            }
        });
    }

    /**
     * Receives the finished image summary string from updateImagePicture.
     */
    private interface ImageUpdateListener {
        void onComplete(String summary);
    }

    /**
     * With a null or empty list the listener is called at once, on the calling thread, with an
     * empty string. Otherwise the work runs on the ThreadManager pool and the result is posted to
     * the handler from WUtil.getMainHandler(). A null listener is allowed: the images are still
     * processed but nothing is reported.
     */
    private void updateImagePicture(final List<String> images, final ImageUpdateListener listener) {
        if (images == null || images.size() == 0) {
            if (listener != null) {
                listener.onComplete("");
            }
            return;
        }
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                // A comma goes before each entry once the buffer is non-empty. For an existing
                // file a.jpg followed by the non-file string id7, the result is the summary of the
                // compressed a.jpg, a comma, then id7.
                StringBuffer sumerys = new StringBuffer();
                try {
                    for (String path : images) {
                        if (!TextUtils.isEmpty(sumerys)) {
                            sumerys.append(",");
                        }

                        // A path that names no existing file is appended as it is, without
                        // compression.
                        File file = new File(path);
                        if (file.exists()) {
                            // Each existing image is compressed with a watermark carrying the
                            // current time and the latitude and longitude held in BaseApplication.
                            // The compressed path is then turned into a summary id by
                            // ImageFileIdUtil.
                            WatermarkBean bean = new WatermarkBean();
                            bean.time = DateUtil.getCurrentTime();
                            bean.latitude = BaseApplication.latitude;
                            bean.longitude = BaseApplication.longitude;
                            String compressPath = PictureUtil.getCompressPath(path, null, bean, 1000);
                            sumerys.append(ImageFileIdUtil.getSummaryByPath2(compressPath));
                        } else {
                            sumerys.append(path);
                        }
                    }
                } catch (Exception e) {
                    // An exception ends the loop early; the summary built up to that point is
                    // still delivered below.
                    e.printStackTrace();
                }
                // The listener runs on this handler's thread, not on the pool thread.
                WUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(sumerys.toString());
                        }
                    }
                });
            }
        });
    }

    /**
     * The progress dialog is closed first for every response. A modify counts as done only when
     * the body is exactly the text true; any other body shows msg. A create hands the raw body to
     * the View unparsed.
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if ("https://emp.corp.example/v1/order/sporadicBusiness/querySaleOrderInfo".equals(url)) {
            SporadicBusinessSaleOrderBean saleOrderBean = JsonUtils.object(json, SporadicBusinessSaleOrderBean.class);
            mView.showSaleOrderDetail(saleOrderBean);
        } else if ("https://emp.corp.example/v1/order/sporadicBusiness/sporadicModify".equals(url)) {
            if ("true".equals(json)) {
                mView.updateSuccess();
            } else {
                mView.toast(msg);
            }
        } else if ("https://emp.corp.example/v1/order/sporadicBusiness/createSporadic".equals(url)) {
            mView.createSuccess(json);
        }
    }

    /**
     * Failures also close the dialog. A failed load hands the View null, while a failed create or
     * modify only shows msg.
     */
    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        CustomProgress.closeprogress();
        if ("https://emp.corp.example/v1/order/sporadicBusiness/querySaleOrderInfo".equals(url)) {
            mView.showSaleOrderDetail(null);
        } else if ("https://emp.corp.example/v1/order/sporadicBusiness/sporadicModify".equals(url)) {
            mView.toast(msg);
        } else if ("https://emp.corp.example/v1/order/sporadicBusiness/createSporadic".equals(url)) {
            mView.toast(msg);
        }
    }
}
