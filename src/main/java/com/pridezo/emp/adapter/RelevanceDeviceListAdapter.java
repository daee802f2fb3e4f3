/*
 * Lists equipment as expandable groups with their parts as children, each row showing a name, a
 * warranty start date and a warranty end date. Selection is single across the whole tree. Clicking
 * a group or child row clears the isSelected flag on every equipment and part, sets it on the
 * clicked item, and records that item in selectedPo. It then redraws all checkboxes from the flags
 * and forwards the click to the optional listener. Equipment type codes are turned into display
 * names through the system dictionary service, and dates are formatted as year.month.day.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.base.domain.BasePo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentWithParts;
import com.pridezo.dataaccess.houseinfo.domain.PartsInfoExpandBean;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.lib.utils.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * ExpandableListView 的BaseExpandableListAdapter适配器
 */

public class RelevanceDeviceListAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list object itself, not a copy, so the caller's changes appear on the
     * next redraw. Click handlers also write selection flags into these beans.
     */
    public List<EquipmentWithParts> mList = null;
    private Context mContext;
    /**
     * The equipment or part bean last clicked, or null before any click. It is replaced by every
     * later click.
     */
    BasePo selectedPo;
    public BasePo getSelectedPo() {
        return selectedPo;
    }

    /**
     * Both callbacks run after the selection flags and selectedPo are updated and the list is told
     * to redraw.
     */
    public interface OnGroupClickListener {
        void onGroupClick(View view);
        void onChildClick(View view);
    }
    /**
     * Optional; both click handlers check for null before calling it.
     */
    OnGroupClickListener l;

    public RelevanceDeviceListAdapter(List<EquipmentWithParts> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }


    @Override
    public int getGroupCount() {
        // A null list yields zero groups, but the other lookups do not check for null and assume
        // at least one group exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getPartsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getPartsList().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // Any exception while binding is printed, and whatever view exists by then is returned. A
        // failure mid-bind can leave a row partly filled.
        try {
            final EquipmentWithParts group = (EquipmentWithParts) getGroup(groupPosition);
            final GroupViewHolder holder;
            if (null == convertView) {
                convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_relevance_device, parent, false);
                holder = new GroupViewHolder();
                holder.cbCheckDevice = (CheckBox) convertView.findViewById(R.id.cbCheckDevice);
                holder.tvDeviceType = (TextView) convertView.findViewById(R.id.tvDeviceName);
                holder.tvStartDate = (TextView) convertView.findViewById(R.id.tvStartDate);
                holder.tvEndDate = (TextView) convertView.findViewById(R.id.tvEndDate);
                holder.vDivider = convertView.findViewById(R.id.vDividerTop);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            // Set again on every bind because the handler captures groupPosition, and a recycled
            // view may now show a different group.
            convertView.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, RelevanceDeviceListAdapter.class);
                    // 每次选中group 元素变化的时候，需要将之前选中的Child和group都设置为未选中的状态
                    for (EquipmentWithParts list : mList) {
                        list.getEuiEquipmentInfoExpandBean().isSelected = false;
                        for (PartsInfoExpandBean pInfoBaseBean : list.getPartsList()) {
                            pInfoBaseBean.isSelected = false;
                        }
                    }
                    mList.get(groupPosition).getEuiEquipmentInfoExpandBean().isSelected = true;
                    selectedPo = mList.get(groupPosition).getEuiEquipmentInfoExpandBean();
                    // Redrawing rebinds every visible row, so the checkboxes pick up the new
                    // flags.
                    notifyDataSetChanged();
                    if (l != null){
                        l.onGroupClick(v);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            holder.cbCheckDevice.setChecked(group.getEuiEquipmentInfoExpandBean().isSelected);
            // The top divider is hidden only for the first group, so no line sits above the list.
            if (groupPosition == 0) {
                holder.vDivider.setVisibility(View.GONE);
            } else {
                holder.vDivider.setVisibility(View.VISIBLE);
            }

            holder.tvDeviceType.setText(getDictName(DictionaryType.TYPE_EQUIP_TYPE.toString(), group.getEuiEquipmentInfoExpandBean().getEquipmentType()));
            holder.tvStartDate.setText(getFormatDateStr(group.getEuiEquipmentInfoExpandBean().getWarrantyBeginDate()));
            holder.tvEndDate.setText(getFormatDateStr(group.getEuiEquipmentInfoExpandBean().getWarrantyEndDate()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Returns an empty string when either argument is empty or the dictionary lookup throws. The
     * error log names the second stack frame and both arguments.
     */
    private String getDictName(String DictType, String DictCode) {
        String name = "";
        if (!StringUtils.isEmpty(DictType) && !StringUtils.isEmpty(DictCode)) {
            try {
                name = ServiceFactory.getSysDictionaryService().getDictName(DictType, DictCode);
            } catch (Exception e) {
                String msg = e.getStackTrace()[1].toString() + "DictType=" + DictType + "DictCode=" + DictCode;
                TLog.e(msg);
            }
        }
        return name;
    }

    /**
     * A null date yields null, which a TextView shows as empty text. A new formatter is created on
     * each call with the pattern yyyy.MM.dd.
     */
    String getFormatDateStr(Date date) {
        if (date == null) {
            return null;
        } else {
            return new SimpleDateFormat("yyyy.MM.dd").format(date);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PartsInfoExpandBean child = (PartsInfoExpandBean) getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_device_fittings, parent, false);
            holder = new ChildViewHolder();
            holder.cbCheckFitting = (CheckBox) convertView.findViewById(R.id.cbCheckFittings);
            holder.tvFittingName = (TextView) convertView.findViewById(R.id.tvFittingName);
            holder.tvFStartDate = (TextView) convertView.findViewById(R.id.tvFStartDate);
            holder.tvFEndDate = (TextView) convertView.findViewById(R.id.tvFEndDate);
            holder.vDivider = convertView.findViewById(R.id.vChildDivider);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Same single-selection flow as the group click, but it marks the part at this group and
        // child position and reports onChildClick.
        convertView.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RelevanceDeviceListAdapter.class);

                // 每次选中group 元素变化的时候，需要将之前选中的Child和group都设置为未选中的状态
                for (EquipmentWithParts list : mList) {
                    list.getEuiEquipmentInfoExpandBean().isSelected = false;
                    for (PartsInfoExpandBean pInfoBaseBean : list.getPartsList()) {
                        pInfoBaseBean.isSelected = false;
                    }
                }

                mList.get(groupPosition).getPartsList().get(childPosition).isSelected = true;

                selectedPo = mList.get(groupPosition).getPartsList().get(childPosition);
                notifyDataSetChanged();
                if (l != null){
                    l.onChildClick(v);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        holder.cbCheckFitting.setChecked(child.isSelected);

        // The bottom divider is hidden on each group's last child.
        if (isLastChild) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }

        holder.tvFittingName.setText(child.getFittingName());
        holder.tvFStartDate.setText(getFormatDateStr(child.getWarrantyBeginDate()));
        holder.tvFEndDate.setText(getFormatDateStr(child.getWarrantyEndDate()));

        return convertView;
    }

    class GroupViewHolder {
        CheckBox cbCheckDevice;
        TextView tvDeviceType;
        TextView tvStartDate;
        TextView tvEndDate;
        View vDivider;
    }

    class ChildViewHolder {
        CheckBox cbCheckFitting;
        TextView tvFittingName;
        TextView tvFStartDate;
        TextView tvFEndDate;
        View vDivider;
    }

    /**
     * Turns off the list's own child click handling. Child selection comes only from the root
     * click listener set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Replaces any earlier listener; passing null stops the click callbacks.
     */
    public void setOnGroupClickListener(OnGroupClickListener l){
        this.l = l;
    }
}
