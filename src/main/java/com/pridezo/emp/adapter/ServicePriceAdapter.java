/*
 * Backs a two-level expandable list of service categories, where each group is a
 * SvcServiceClassEntity shown by big_class_name and its children are the entries of its
 * SvcServiceClassList shown by service_class_name. The selected group and child are held as plain
 * indexes (gPosition, cPosition), and the views compare each position with them to choose
 * highlighted or plain colours. The setters only store the indexes, so the caller has to refresh
 * the list for the new highlight to show. Group and child views reuse convertView through holders
 * stored in the view tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.emp.R;

import java.util.List;

/**
 * 项目类别适配器
 */
public class ServicePriceAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied. It must be non-null, and so must each entry's
     * SvcServiceClassList, because the counts and views read them directly.
     */
    private List<SvcServiceClassEntity> exBaseEntityList = null;

    //选中第几项
    private int gPosition = 0;
    //选中子项
    private int cPosition = -1;

    /**
     * Choosing a group also clears the child selection to -1, so a child index from the previous
     * group is not carried over.
     */
    public void setGroupPositionSelect(int g) {
        this.gPosition = g;
        this.cPosition = -1;
    }

    /**
     * Only the child index is kept; it is compared in every group's children, not just in the
     * selected group's.
     */
    public void setChildPositionSelect(int c){
        this.cPosition =c;

    }

    public ServicePriceAdapter(Context mContext, List<SvcServiceClassEntity> exBaseEntityList) {
        this.mContext = mContext;
        this.exBaseEntityList = exBaseEntityList;
    }


    @Override
    public int getGroupCount() {
        return exBaseEntityList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Number of entries in that group's SvcServiceClassList; throws if groupPosition is
        // outside the list.
        return exBaseEntityList.get(groupPosition).SvcServiceClassList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return exBaseEntityList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return exBaseEntityList.get(groupPosition).SvcServiceClassList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids above are positions, and a position can hold a different item
        // after the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout attributes are not applied and the
            // list view supplies default layout params.
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.accessories_type_item, null);
            holder.viewLine = convertView.findViewById(R.id.viewLine);
            holder.tv_accessoriesType = (TextView) convertView.findViewById(R.id.accessories_type);
            holder.bg_select = (LinearLayout) convertView.findViewById(R.id.bg_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_accessoriesType.setText(exBaseEntityList.get(groupPosition).big_class_name);
        // The selected group gets a visible line, a white background and blue-green text; the
        // others hide the line and use the window background colour with grey text.
        if (groupPosition == gPosition) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.sr_window_background));
            holder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.service_type_item, null);
            holder.tv_service_type = (TextView) convertView.findViewById(R.id.service_type);
            holder.bg_select = (LinearLayout) convertView.findViewById(R.id.bg_select);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.tv_service_type.setText(exBaseEntityList.get(groupPosition).SvcServiceClassList.get(childPosition).service_class_name);
        // Matched by child index alone: a child is highlighted on a white background, and the
        // others get a light grey background with darker text.
        if (childPosition == cPosition) {
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_service_type.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            holder.tv_service_type.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the list's child click listener.
        return true;
    }

    class ViewHolder {
        TextView tv_accessoriesType;
        View viewLine;
        LinearLayout bg_select;
    }

    //二级列表
    class ChildViewHolder {
        TextView tv_service_type;
        LinearLayout bg_select;
    }
}
