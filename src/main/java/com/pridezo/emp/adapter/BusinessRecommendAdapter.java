/*
 * Product recommendations on the business-opportunity page. Each row shows the opportunity name
 * and its feedback. A click sends an analytics event with the work order data and opens the
 * recommendation mini program with the house, order and task ids from setWorkAndHouseData.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BusinessMachineBean;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.utils.AppletsUtil;

/**
 * 商机推荐页的商品推荐：每行是商机名称和反馈，点击进入推荐小程序
 */
public class BusinessRecommendAdapter extends MyBaseAdapter<BusinessMachineBean> {
    private int workOrderId;
    private String orderType_zg;
    /**
     * The house, order and task ids default to "" until setWorkAndHouseData is called.
     */
    private String sourceHouseCodeNo = "";
    private String orderNo = "";
    private String userLevelTaskId = "";

    public BusinessRecommendAdapter(Context context) {
        super(context);
    }

    public void setWorkOrderData(int workOrderId, String orderType_zg) {
        this.workOrderId = workOrderId;
        this.orderType_zg = orderType_zg;
    }

    public void setWorkAndHouseData(String sourceHouseCodeNo, String orderNo, String userLevelTaskId) {
        this.sourceHouseCodeNo = sourceHouseCodeNo;
        this.orderNo = orderNo;
        this.userLevelTaskId = userLevelTaskId;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        BusinessMachineBean bean = getItem(position);
        // A null or empty feedback shows as an empty subtitle.
        View view = ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, bean.getName(),
                TextUtils.isEmpty(bean.getFeedbackText()) ? "" : bean.getFeedbackText());
        // The listener is set on every draw, replacing the one left on a recycled row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuGeControl.getInstance().eventData("推荐", "商机推荐", "按钮", "商品推荐", "", "否", "页面点击", orderType_zg, workOrderId + "");
                // The first argument is passed empty; the ids follow in house, order, task order.
                AppletsUtil.businessRecommend(mContext, "", sourceHouseCodeNo, orderNo, userLevelTaskId);
            }
        });
        return view;
    }
}
