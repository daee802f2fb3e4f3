/*
 * Shows a two-level checklist for building a meter-reading plan. Groups are units with their plan
 * totals, and children are the buildings in each unit, with community and building name, plan
 * total and an optional plan day. Selection is stored in the beans themselves, through the group
 * flag on each MeterPlaningBean and the child flag on each building, and the checkboxes only
 * mirror those flags on every bind. Ticking a group sets all of its buildings, and toggling a
 * building recomputes whether its group is fully ticked. After each change the adapter redraws and
 * calls getPlanTotal on the fragment, so the fragment's totals follow the selection.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MeterPlaningBean;
import com.pridezo.emp.bean.MeterPlaningItemBean;
import com.pridezo.emp.ui.meter.FormulateMeterPlanFrag;

import java.util.List;

public class SelectTaskAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to obtain the LayoutInflater for group and child rows.
     */
    private Context mContext;

    /**
     * Null until setmList is called; getGroupCount reports 0 in that state, so the list asks for
     * no groups.
     */
    List<MeterPlaningBean> mList = null;

    /**
     * Receives a getPlanTotal call after every group or building toggle.
     */
    FormulateMeterPlanFrag formulateMeterPlanFrag;

    public SelectTaskAdapter(Context mContext,FormulateMeterPlanFrag frag) {
        this.mContext = mContext;
        formulateMeterPlanFrag=frag;
    }

    public List<MeterPlaningBean> getmList() {
        return mList;
    }

    /**
     * Stores the caller's list as is and does not redraw; selection changes made in the listeners
     * write straight into these beans.
     */
    public void setmList(List<MeterPlaningBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * A group with a null building list counts as having no children. The group itself must exist,
     * which holds for positions below getGroupCount.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getBuildingList() == null ? 0 : mList.get(groupPosition).getBuildingList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getBuildingList().get(childPosition);
    }

    /**
     * Group and child ids are simply their positions, so a child id is unique only within its
     * group.
     */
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
        return true;
    }

    /**
     * The click listener is attached again on every bind so that it captures this row's current
     * groupPosition, since recycled views move between groups.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        if (convertView==null) {
            groupViewHolder=new GroupViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_select_task, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_select_task, null);
            }
            groupViewHolder.unitCode= (TextView) convertView.findViewById(R.id.unitCode);//单元名称
            groupViewHolder.planTotal= (TextView) convertView.findViewById(R.id.planTotal);//表数
            groupViewHolder.cbSelect= (CheckBox) convertView.findViewById(R.id.cbSelect);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder= (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.unitCode.setText(mList.get(groupPosition).getUnitCode());
        groupViewHolder.planTotal.setText(mList.get(groupPosition).getUnitPlanTotal()+"");

        if (mList.get(groupPosition).isGroupPosition()) {
            groupViewHolder.cbSelect.setChecked(true);
        }else{
            groupViewHolder.cbSelect.setChecked(false);
        }

        groupViewHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectTaskAdapter.class);
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new state, which is copied into the group bean.
                if (groupViewHolder.cbSelect.isChecked()) {
                    mList.get(groupPosition).setGroupPosition(true);
                }else{
                    mList.get(groupPosition).setGroupPosition(false);
                }
                // The group's new state is pushed down to every building, which ticks or clears
                // the whole unit at once.
                if (mList.get(groupPosition).isGroupPosition()) {
                    if (mList.get(groupPosition).getBuildingList()!=null && mList.get(groupPosition).getBuildingList().size()>0) {
                        for (int i = 0; i <mList.get(groupPosition).getBuildingList().size(); i++) {
                            mList.get(groupPosition).getBuildingList().get(i).setChildPosition(true);
                        }
                    }
                } else {
                    if (mList.get(groupPosition).getBuildingList()!=null && mList.get(groupPosition).getBuildingList().size()>0) {
                        for (int i = 0; i <mList.get(groupPosition).getBuildingList().size(); i++) {
                            mList.get(groupPosition).getBuildingList().get(i).setChildPosition(false);
                        }
                    }
                }
                // Redraws so the child checkboxes pick up the cascaded flags, then lets the
                // fragment recompute its totals.
                notifyDataSetChanged();
                formulateMeterPlanFrag.getPlanTotal();
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Rebinds the child from the bean on each call and attaches a fresh listener, so a recycled
     * row never keeps another building's state.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder childViewHolder;
        if (convertView==null) {
            childViewHolder=new ChildViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_select_task_sub, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_select_task_sub, null);
            }

            childViewHolder.communityName= (TextView) convertView.findViewById(R.id.communityName);//楼栋名称
            childViewHolder.buildingPlanTotal= (TextView) convertView.findViewById(R.id.buildingPlanTotal);//表数
            childViewHolder.planDay= (TextView) convertView.findViewById(R.id.planDay);//计划日期
            childViewHolder.cbSelect= (CheckBox) convertView.findViewById(R.id.cbSelect);
            childViewHolder.rll=(RelativeLayout)convertView.findViewById(R.id.rll);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder= (ChildViewHolder) convertView.getTag();
        }

        // Community and building names are joined with no separator.
        childViewHolder.communityName.setText(mList.get(groupPosition).getBuildingList().get(childPosition).getCommunityName()+mList.get(groupPosition).getBuildingList().get(childPosition).getBuildingName());
        childViewHolder.buildingPlanTotal.setText(mList.get(groupPosition).getBuildingList().get(childPosition).getBuildingPlanTotal()+"");
        // A null or empty plan day hides the date view, and a recycled row shows it again only
        // when a date is present.
        if (!TextUtils.isEmpty(mList.get(groupPosition).getBuildingList().get(childPosition).getPlanDay())) {
            childViewHolder.planDay.setText(mList.get(groupPosition).getBuildingList().get(childPosition).getPlanDay());
            childViewHolder.planDay.setVisibility(View.VISIBLE);
        }else{
            childViewHolder.planDay.setVisibility(View.GONE);
        }

        if (mList.get(groupPosition).getBuildingList().get(childPosition).isChildPosition()) {
            childViewHolder.cbSelect.setChecked(true);
        } else{
            childViewHolder.cbSelect.setChecked(false);
        }

        // Taps on the whole row toggle the building's flag; the checkbox is only redrawn from that
        // flag by the refresh that follows.
        childViewHolder.rll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectTaskAdapter.class);
                if (mList.get(groupPosition).getBuildingList().get(childPosition).isChildPosition()) {
                    mList.get(groupPosition).getBuildingList().get(childPosition).setChildPosition(false);
                } else{
                    mList.get(groupPosition).getBuildingList().get(childPosition).setChildPosition(true);
                }

                // isSelect becomes true if any building is unticked, and the group is ticked only
                // when none is. With three buildings and two ticked, the group stays unticked;
                // ticking the third one ticks the group.
                if (mList.get(groupPosition).getBuildingList()!=null && mList.get(groupPosition).getBuildingList().size()>0) {
                    boolean isSelect=false;
                    for (int i = 0; i < mList.get(groupPosition).getBuildingList().size(); i++) {
                        if (!mList.get(groupPosition).getBuildingList().get(i).isChildPosition()) {
                            isSelect = true;
                        }
                    }
                    if (!isSelect) {
                        mList.get(groupPosition).setGroupPosition(true);
                    } else{
                        mList.get(groupPosition).setGroupPosition(false);
                    }
                }

                notifyDataSetChanged();
                formulateMeterPlanFrag.getPlanTotal();
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Every child reports itself as selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the unit name, plan total and group checkbox for a recycled group row.
     */
    class GroupViewHolder {

        //单元名称
        TextView unitCode;

        //表数
        TextView planTotal;

        CheckBox cbSelect;


    }


    /**
     * Caches the views of a building row; rll is the tap target that toggles that building's
     * selection.
     */
    class ChildViewHolder{

        //楼栋名称
        TextView communityName;

        //表数
        TextView buildingPlanTotal;

        //计划日期
        TextView planDay;

        CheckBox cbSelect;

        RelativeLayout rll;
    }

}
