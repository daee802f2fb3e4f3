/*
 * Feeds an expandable list from a list of second-level rights. Each group row shows a right's name
 * and its remaining count, and its children are that right's service items shown as check rows.
 * Rows are a plain TextView and CheckedTextView built in code by newRow rather than inflated. The
 * check state comes only from each item's itemChecked value; this adapter never changes it, so the
 * caller updates the items and then refreshes.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.pridezo.emp.bean.RightsItemsListBean;
import com.pridezo.emp.bean.SecondRightsListBean;

import java.util.List;

/**
 * 会员卡一级权益下的二级权益：组为二级权益及其剩余次数，子项为可勾选的服务项目（itemChecked 为 1 表示已选）
 */
public class SecondRightsAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, so changes made to it show after notifyDataSetChanged.
     */
    private List<SecondRightsListBean> mList;
    private Context mContext;

    public SecondRightsAdapter(List<SecondRightsListBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<RightsItemsListBean> items = mList.get(groupPosition).getRightsItemsList();
        // A right with no item list has no children.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getRightsItemsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and change when the list changes; hasStableIds reports false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : newRow(new TextView(mContext));
        SecondRightsListBean bean = mList.get(groupPosition);
        // A count of -1 reads as unlimited; any other value is shown as a remaining count, so 3
        // gives the name followed by （剩余3次）.
        String count = bean.getAvailableCount() == -1 ? "不限次" : "剩余" + bean.getAvailableCount() + "次";
        tv.setText(bean.getRightsName() + "（" + count + "）");
        tv.setTextColor(Color.parseColor("#222222"));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckedTextView tv = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) newRow(new CheckedTextView(mContext));
        RightsItemsListBean item = mList.get(groupPosition).getRightsItemsList().get(childPosition);
        // The unchecked box is set first and replaced only when itemChecked is 1, so a recycled
        // row never keeps the previous item's drawable.
        tv.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        if (item.getItemChecked() == 1) {
            tv.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        }
        // Only the value 1 counts as checked; 0 or any other value shows unchecked.
        tv.setChecked(item.getItemChecked() == 1);
        tv.setText(item.getItemName());
        tv.setTextColor(Color.parseColor("#666666"));
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sizes are dp values scaled by density; at density 2.0 the row is 80 px tall with 30 px of
     * padding on each side.
     */
    private TextView newRow(TextView tv) {
        float density = mContext.getResources().getDisplayMetrics().density;
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }
}
