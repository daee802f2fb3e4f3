/*
 * Insurance recommendations on the business-opportunity page. Each row shows the insurance name
 * and its label. A click sends an analytics event with the work order data and opens the mini
 * program for the house set through setSourceHouseCodeNo.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BusinessInsuranceBean;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.utils.AppletsUtil;

/**
 * 商机推荐页的保险推荐：每行是保险名称和标签，点击进入该房屋的小程序
 */
public class BusinessInsuranceAdapter extends MyBaseAdapter<BusinessInsuranceBean> {
    /**
     * Defaults to "" until setSourceHouseCodeNo is called.
     */
    private String sourceHouseCodeNo = "";
    private int workOrderId;
    private String orderType_zg;

    public BusinessInsuranceAdapter(Context context) {
        super(context);
    }

    public void setSourceHouseCodeNo(String sourceHouseCodeNo) {
        this.sourceHouseCodeNo = sourceHouseCodeNo;
    }

    public void setWorkOrderData(int workOrderId, String orderType_zg) {
        this.workOrderId = workOrderId;
        this.orderType_zg = orderType_zg;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        BusinessInsuranceBean bean = getItem(position);
        View view = ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, bean.getInsuranceName(),
                TextUtils.isEmpty(bean.getLabelName()) ? "" : bean.getLabelName());
        // The listener is set on every draw, replacing the one left on a recycled row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work order id is sent as text: "0" if setWorkOrderData was never called, in
                // which case the order type is null.
                ZhuGeControl.getInstance().eventData("推荐", "商机推荐", "按钮", "保险推荐", "", "否", "页面点击", orderType_zg, workOrderId + "");
                AppletsUtil.goApplets(mContext, sourceHouseCodeNo, "", "");
            }
        });
        return view;
    }
}
