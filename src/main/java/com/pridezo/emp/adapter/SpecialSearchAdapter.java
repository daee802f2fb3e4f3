/*
 * Shows task addresses in the platform's multiple-choice row. The type decides which address part
 * to display, and each row's check is drawn from the bean's own flag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.constants.RequestCode;

/**
 * 专项任务地址筛选列表（可多选）：type 10001 显示楼栋，10002 单元，10005 楼栋单元门牌，其余显示门牌号
 */
public class SpecialSearchAdapter extends MyBaseAdapter<SvcUserLevelTaskDetailBean> {

    /**
     * Decides which address field is shown. setType changes it without refreshing, so a redraw is
     * needed to apply it.
     */
    private int mType;

    public SpecialSearchAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        SvcUserLevelTaskDetailBean bean = getItem(position);
        String text;
        if (mType == RequestCode.RC_BUILD) {
            text = bean.getBuilding();
        } else if (mType == RequestCode.RC_UINT) {
            text = bean.getHouseUnit();
        } else if (mType == RequestCode.RC_ALL_LIKE) {
            // The parts are joined with no separator; building 3, unit 2 and room 101 show
            // "32101".
            text = bean.getBuilding() + bean.getHouseUnit() + bean.getRoomNo();
        } else {
            text = bean.getRoomNo();
        }
        CheckedTextView tv = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        tv.setText(text);
        // The check state is read from the bean on each bind; this adapter never sets it.
        tv.setChecked(bean.isaBoolean());
        return convertView;
    }
}
