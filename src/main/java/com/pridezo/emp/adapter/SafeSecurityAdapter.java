/*
 * Shows safety-check records as two-line rows through ApplyForRecordAdapter.twoLineRow. The first
 * line is the check time plus the inspector, and the second is the check record, with any null
 * part shown as empty.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.dataaccess.basedata.domain.EmpSecurityCheckPo;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

/**
 * 客户信息的安检记录：每行是安检时间、安检人和安检记录
 */
public class SafeSecurityAdapter extends MyBaseAdapter<EmpSecurityCheckPo> {

    public SafeSecurityAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        EmpSecurityCheckPo po = getItem(position);
        // 线上数据带格式化好的时间，本地数据只有日期
        String time = !TextUtils.isEmpty(po.getCheckTimeFmt()) ? po.getCheckTimeFmt()
                : po.getCheckTime() != null ? DateUtil.getFormatDate(po.getCheckTime(), "yyyy.MM.dd") : "";
        // Two leading spaces separate the inspector from the time, so time T and user U give "T
        // U"; with no inspector the line is just T.
        String user = TextUtils.isEmpty(po.getFindUser()) ? "" : "  " + po.getFindUser();
        return ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, time + user,
                po.getGasCheckRecord() == null ? "" : po.getGasCheckRecord());
    }
}
