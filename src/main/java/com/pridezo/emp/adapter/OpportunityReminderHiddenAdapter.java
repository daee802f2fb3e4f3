/*
 * Lists hazards among business opportunity reminders; each row gives the hazard name above its
 * feedback through ApplyForRecordAdapter.twoLineRow.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BusinessMachineBean;

/**
 * 商机提醒中的隐患（type 2）：每行是隐患名称和反馈
 */
public class OpportunityReminderHiddenAdapter extends MyBaseAdapter<BusinessMachineBean> {

    public OpportunityReminderHiddenAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        BusinessMachineBean bean = getItem(position);
        // Null or empty feedback is passed on as an empty string, so the second line is blank.
        return ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, bean.getName(),
                TextUtils.isEmpty(bean.getFeedbackText()) ? "" : bean.getFeedbackText());
    }
}
