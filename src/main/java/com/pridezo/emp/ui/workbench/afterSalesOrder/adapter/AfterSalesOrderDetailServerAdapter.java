/*
 * Shows the service items of an after-sales order in an expandable list, with each item as a group
 * whose children are its materials. setmList swaps in the whole list and triggers a redraw, and
 * the counts, lookups and both view builders then read that same list by position. Group rows show
 * name, unit price, count, paid amount and return count, and hide the service section for items
 * with nothing to refund. Child rows show each material's figures, with a bottom divider only
 * under a group's last material.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.AfterSalesOrderDetailsBean;
import com.pridezo.emp.utils.MathUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 售后工单详情（服务项目及物料）
 *
 */
public class AfterSalesOrderDetailServerAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Null until setmList is called, and getGroupCount reports zero groups while it is null.
     */
    private List<AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList> mList = null;

    public AfterSalesOrderDetailServerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the held list reference and calls notifyDataSetChanged so the list re-queries
     * counts and rebuilds its visible rows.
     */
    public void setmList(List<AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose material list is null counts as having no children, the same as an empty
        // list.
        return mList.get(groupPosition).getAfterSaleOrderMaterialRespDTOList() == null ? 0 : mList.get(groupPosition).getAfterSaleOrderMaterialRespDTOList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getAfterSaleOrderMaterialRespDTOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group, and hasStableIds
        // returning false tells the list not to rely on ids across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // Views are inflated and looked up once per new row and cached in a holder stored as the
        // view's tag, so recycled rows reuse it through getTag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_after_sales_order_group, parent, false);
            holder.tv_money_xian = (TextView) convertView.findViewById(R.id.tv_money_xian);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rly_wuliao = (RelativeLayout) convertView.findViewById(R.id.rly_wuliao);
            holder.rll_line = (RelativeLayout) convertView.findViewById(R.id.rll_line);
            holder.tv_unitPrice = (TextView) convertView.findViewById(R.id.tv_unitPrice);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.rll_service = (RelativeLayout) convertView.findViewById(R.id.rll_service);
            holder.return_num = (TextView) convertView.findViewById(R.id.return_num);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList item = mList.get(groupPosition);
        // Hides the service section when the refund count string is exactly "0" or either amount
        // is zero. compareTo ignores scale, so a paid amount of 0.00 counts as zero, which
        // BigDecimal.equals would not do.
        if (TextUtils.equals("0", item.getRefundItemNum()) || item.getItemPaidAmt().compareTo(new BigDecimal("0")) == 0 || item.getItemUnitAmt().compareTo(new BigDecimal("0")) == 0) {
            holder.rll_service.setVisibility(View.GONE);
            holder.rll_line.setVisibility(View.GONE);
        } else {
            holder.rll_service.setVisibility(View.VISIBLE);
            holder.rll_line.setVisibility(View.VISIBLE);
        }
        holder.tv_name.setText(item.getItemName());
        // Only the unit price gets the yuan sign prefix, and the paid amount below is formatted
        // without it.
        holder.tv_unitPrice.setText("￥" + MathUtil.formatBigDecimal(item.getItemUnitAmt()));
        holder.tv_num.setText(item.getItemNum());
        holder.tv_money_xian.setText(MathUtil.formatBigDecimal(item.getItemPaidAmt()));
        holder.return_num.setText("退货数量 : " + item.getRefundItemNum());
        // The materials header shows only when this item has at least one material.
        if (mList.get(groupPosition).getAfterSaleOrderMaterialRespDTOList() != null && mList.get(groupPosition).getAfterSaleOrderMaterialRespDTOList().size() > 0) {
            holder.rly_wuliao.setVisibility(View.VISIBLE);
        } else {
            holder.rly_wuliao.setVisibility(View.GONE);
        }
        // rll_line is set again below, so its final state depends only on the previous group: it
        // is hidden for the first group and otherwise shown only when group n-1 has materials. For
        // example, with groups A (2 materials) and B (none), B's row shows the line and A's does
        // not.
        holder.rll_line.setVisibility(View.VISIBLE);
        if (groupPosition > 0) {
            if (mList.get(groupPosition - 1).getAfterSaleOrderMaterialRespDTOList() != null && mList.get(groupPosition - 1).getAfterSaleOrderMaterialRespDTOList().size() > 0) {
                holder.rll_line.setVisibility(View.VISIBLE);
            } else {
                holder.rll_line.setVisibility(View.GONE);
            }
        } else {
            holder.rll_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_after_sales_order_child, parent, false);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.wl_return_num = (TextView) convertView.findViewById(R.id.wl_return_num);
            holder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.vBottom = convertView.findViewById(R.id.vBottom);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Any exception while reading or binding the material is printed, and the row is returned
        // with whatever its views already held.
        try {
            AfterSalesOrderDetailsBean.AfterSaleOrderMaterialRespDTOList item = mList.get(groupPosition).getAfterSaleOrderMaterialRespDTOList().get(childPosition);
            holder.tv_type.setText("" + item.getMaterialName());
            holder.tv_num.setText("" + item.getMaterialNum());
            holder.wl_return_num.setText("退货数量 : " + item.getMaterialRefundNum());
            holder.tv_yuan.setText(MathUtil.formatBigDecimal(item.getMaterialUnitAmt()));
            holder.tv_money.setText(MathUtil.formatBigDecimal(item.getMaterialPaidAmt()));
            // Only the last material of a group shows the bottom divider, which closes off that
            // group.
            if (isLastChild) {
                holder.vBottom.setVisibility(View.VISIBLE);
            } else {
                holder.vBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupViewHolder {
        TextView tv_money_xian;
        TextView tv_name;
        RelativeLayout rly_wuliao;
        RelativeLayout rll_line;
        TextView tv_unitPrice;
        TextView tv_num;
        RelativeLayout rll_service;
        TextView return_num;
    }

    class ChildViewHolder {
        TextView tv_type;
        TextView tv_num;
        TextView wl_return_num;
        TextView tv_yuan;
        TextView tv_money;
        View vBottom;
    }

}
