/*
 * Lists meter reading history; each row pairs the address with the actual reading date through
 * ApplyForRecordAdapter.twoLineRow.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MeterhistoryBean;

/**
 * 抄表历史列表：每行是小区、楼栋单元门牌和实际抄表时间
 */
public class MeterHistoryAdapter extends MyBaseAdapter<MeterhistoryBean> {

    public MeterHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        MeterhistoryBean bean = getItem(position);
        // The community name is followed by one space, then building, unit and room run together;
        // community "Park", building "3", unit "2" and room "101" give "Park 32101".
        return ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent,
                bean.getCommunityName() + " " + bean.getBuilding() + bean.getHouseUnit() + bean.getRoomNo(),
                bean.getActualReadMeterDate());
    }
}
