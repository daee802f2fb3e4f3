/*
 * Shows recycling records as an expandable list: each group row is a station and its child rows
 * are that group's reclaim entries. setList copies the caller's beans into an internal list and
 * refreshes the list. getGroupView and getChildView inflate each row layout once, cache its views
 * in a holder stored as the view's tag, and rebind on every call. Expanded groups get a down arrow
 * and a top-rounded header. The last child of a group gets a bottom-rounded background and a
 * trailing spacer, so each group draws as one card.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.RecyclingBean;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.assembly.LabelView1;

import java.util.ArrayList;
import java.util.List;

public class RecyclingRecordsServiceAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled. Every count and lookup
     * below indexes into it by group position.
     */
    private ArrayList<RecyclingBean> mList = new ArrayList<>();

    public RecyclingRecordsServiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the live internal list, not a copy. Changes made through it are not shown until
     * something calls notifyDataSetChanged.
     */
    public ArrayList<RecyclingBean> getList() {
        return mList;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter. A null
     * argument leaves the list empty, and the refresh happens in every case.
     */
    public void setList(List<RecyclingBean> data) {
        this.mList.clear();
        if (data != null) {
            this.mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's getData() is non-null; a null child list throws here.
        return mList.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they change whenever the list changes; returning false tells the
     * list not to rely on them.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolderGroup = null;
        if (convertView == null) {
            viewHolderGroup = new ViewHolderGroup();
            // Inflated with no parent, so the root's layout params are not resolved against the
            // list.
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_group_sencond, null);
            viewHolderGroup.tv_service_name = (TextView) convertView.findViewById(R.id.tv_type_service_name);
            viewHolderGroup.iv_material_service_item = (ImageView) convertView.findViewById(R.id.iv_material_service_item);
            viewHolderGroup.view_item = convertView.findViewById(R.id.view_item);
            viewHolderGroup.view_line_top = convertView.findViewById(R.id.view_line_top);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }

        RecyclingBean groupBean = mList.get(groupPosition);

        // For a null group bean the station text is left as is, which on a recycled view is the
        // previous group's name.
        if (groupBean != null) {
            viewHolderGroup.tv_service_name.setText(groupBean.getStationName());
        }

        // Reset to visible first because a recycled view may come from group 0, where the top line
        // was hidden.
        viewHolderGroup.view_line_top.setVisibility(View.VISIBLE);
        if (groupPosition == 0) {
            viewHolderGroup.view_line_top.setVisibility(View.GONE);
        }


        // The arrow and header background both follow the expanded state; both branches set both,
        // so recycled rows never keep stale styling.
        if (isExpanded) {
            viewHolderGroup.iv_material_service_item.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_666666));
            viewHolderGroup.tv_service_name.setBackgroundResource(R.drawable.layout_top_5dp);
        } else {
            viewHolderGroup.iv_material_service_item.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_up_666666));
            viewHolderGroup.tv_service_name.setBackgroundResource(R.drawable.shape_solid_white);

        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChlid viewHolderChlid = null;

        if (convertView == null) {
            viewHolderChlid = new ViewHolderChlid();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_huishou_child_layout, null);
            viewHolderChlid.child_title_tv = convertView.findViewById(R.id.chlid_title_tv);
            viewHolderChlid.chlid_type_tv = convertView.findViewById(R.id.chlid_type_tv);
            viewHolderChlid.chlid_state_tv = convertView.findViewById(R.id.chlid_state_tv);
            viewHolderChlid.child_item_layout = convertView.findViewById(R.id.child_item_layout);
            viewHolderChlid.view_15do_top = convertView.findViewById(R.id.view_15do_top);
            viewHolderChlid.view_15dp = convertView.findViewById(R.id.view_15dp);

            viewHolderChlid.label_view1 = convertView.findViewById(R.id.label_view1);
            convertView.setTag(viewHolderChlid);
        } else {
            viewHolderChlid = (ViewHolderChlid) convertView.getTag();
        }


        // Checks for the group's last child by index, e.g. with 3 children only childPosition 2
        // matches. That row gets the rounded bottom and the spacer; every other row gets plain
        // white with the spacer hidden.
        if (childPosition == mList.get(groupPosition).getData().size() - 1) {
            viewHolderChlid.child_item_layout.setBackgroundResource(R.drawable.layout_yuanjiao_bottom_5dp_white);
            viewHolderChlid.view_15dp.setVisibility(View.VISIBLE);
        } else {
            viewHolderChlid.child_item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolderChlid.view_15dp.setVisibility(View.GONE);
        }

        RecyclingBean.DataBean beanData = mList.get(groupPosition).getData().get(childPosition);

        if (beanData != null) {
            // Concatenating with an empty string turns the id into text. If the getter returns an
            // int, passing it directly would pick the resource-id overload of setText.
            viewHolderChlid.child_title_tv.setText("" + beanData.getReclaimId());
            int reclaimStatus = beanData.getReclaimStatus();
            // Status 0 is shown as cancelled and 1 as pending return. Any other value, including
            // unknown codes, is shown as completed.
            if (reclaimStatus == 0) {
                viewHolderChlid.chlid_state_tv.setText("取消");
            } else if (reclaimStatus == 1) {
                viewHolderChlid.chlid_state_tv.setText("待退回");
            } else {
                viewHolderChlid.chlid_state_tv.setText("已完成");
            }
            viewHolderChlid.chlid_type_tv.setText(DateUtil.getFormatDate(DateUtil.formatLongToDate(beanData.getReclaimTime()), "yyy.MM.dd HH:mm"));

        }

        // Only a reclaim type of exactly "1" shows the label. Calling equals on the literal means
        // a null type hides it instead of throwing.
        if ("1".equals(beanData.getReclaimType())) {
            viewHolderChlid.label_view1.setVisibility(View.VISIBLE);
        } else {
            viewHolderChlid.label_view1.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Cached views of a group row, kept in the row's tag so that findViewById runs only on first
     * inflation.
     */
    class ViewHolderGroup {
        TextView tv_service_name;
        ImageView iv_material_service_item;
        View view_item, view_line_top;
    }

    /**
     * Cached views of a child row, created once per inflated view and reused through the tag.
     */
    class ViewHolderChlid {
        TextView child_title_tv;
        TextView chlid_type_tv;
        TextView chlid_state_tv;
        LabelView1 label_view1;
        RelativeLayout child_item_layout;
        View view_15do_top, view_15dp;
    }
}
