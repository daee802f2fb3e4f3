/*
 * Shows material stock groups (MaterialStockBean) in an expandable list, each with its
 * StockInventoryBean items as children, and lets the user edit each child's applyCount in place.
 * The add and reduce buttons, a number-entry dialog and a long-press delete all change the bean in
 * the shared list. Each then asks the owning activity to refresh through notifyDataSetChanged, and
 * some paths also call setMaterialNum. A confirmed delete sets the count to zero and passes the
 * bean, with its group's stock name, to the MaterialOrderImp singleton. It then tells the optional
 * listener the group and child positions.
 */
package com.pridezo.emp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MaterialStockBean;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.ui.workbench.ApplyForMaterialOrderActivity;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ApplyForMaterialOrderAdapter extends BaseExpandableListAdapter {
    /**
     * Holds its own list, filled from the constructor argument, so later adding to or removing
     * from the caller's list does not change which groups show. The beans themselves are the same
     * objects, so edits here are seen by anyone holding them.
     */
    private List<MaterialStockBean> materialList = new ArrayList<>();
    private ApplyForMaterialOrderActivity mContext;
    private ApplyForMaterialOrderAdapterListener mListener;

    public ApplyForMaterialOrderAdapter(ApplyForMaterialOrderActivity context, List<MaterialStockBean> materialList) {
        this.mContext = context;
        this.materialList.clear();
        this.materialList.addAll(materialList);
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it change what the
     * adapter shows.
     */
    public List<MaterialStockBean> getmaterialList() {
        return materialList;
    }

    /**
     * Optional; while it is null, confirmed deletions still zero the count and refresh but skip
     * the position callback.
     */
    public void setApplyForMaterialOrderAdapterListener(ApplyForMaterialOrderAdapterListener listener) {
        mListener = listener;
    }


    @Override
    public int getGroupCount() {
        return materialList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group's materialInventoryList must be non-null, or counting children throws.
        return materialList.get(i).materialInventoryList.size();
    }

    @Override
    public Object getGroup(int i) {
        return materialList.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return materialList.get(groupPosition).materialInventoryList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id repeats in every group; hasStableIds returning
        // false tells the list view not to rely on them.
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
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.material_origin_groupitem, null);
            holder.tv_meterialOrigin = (TextView) convertView.findViewById(R.id.tv_meterialOrigin);
            holder.iv_material_item = (ImageView) convertView.findViewById(R.id.iv_material_item);
            holder.material_group_layout = (RelativeLayout) convertView.findViewById(R.id.material_group_layout);
            holder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // A null group bean leaves the recycled row's earlier text in place.
        MaterialStockBean bean = materialList.get(groupPosition);
        if (bean != null) {
            holder.tv_meterialOrigin.setText(bean.stockName);
        }
        // Visibility is reset before the check because a recycled row may carry the hidden state
        // from the first group.
        holder.view_line.setVisibility(View.VISIBLE);
        if (groupPosition == 0) {
            holder.view_line.setVisibility(View.GONE);
        }
        holder.iv_material_item.setVisibility(View.VISIBLE);
        // The expanded group takes the half_top background, which pairs with the half_bottom
        // background given to its last child in getChildView.
        if (isExpanded) {
            holder.iv_material_item.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_666666));
            holder.material_group_layout.setBackgroundResource(R.drawable.shape_color_half_top_80f3f3f3);
        } else {
            holder.iv_material_item.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_up_666666));
            holder.material_group_layout.setBackgroundResource(R.drawable.shape_color_80f3f3f3);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.material_origin_childitem, null);
            holder.root = convertView.findViewById(R.id.root);
            holder.tv_materialName = (TextView) convertView.findViewById(R.id.tv_materialName);
            holder.tv_stockNum = (TextView) convertView.findViewById(R.id.tv_stockNum);
            holder.imgBtn_add = (ImageButton) convertView.findViewById(R.id.imgbtn_add);
            holder.imgBtn_reduce = (ImageButton) convertView.findViewById(R.id.imgbtn_reduce);
            holder.edit_materialNum = (TextView) convertView.findViewById(R.id.tv_materialNum);
            holder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Resets state on the recycled row before the per-position choices below.
        holder.imgBtn_reduce.setVisibility(View.VISIBLE);
        holder.edit_materialNum.setVisibility(View.VISIBLE);
        holder.root.setBackgroundResource(R.color.color_80f3f3f3);
        // Only the last child of a group gets the bottom-half shape; every other child keeps the
        // flat colour set just above.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.root.setBackgroundResource(R.drawable.shape_color_half_bottom_80f3f3f3);
        }

        // Captured as final for the edit dialog, which reads decimalScale and the starting count
        // from it; the other handlers fetch the child again when clicked.
        final StockInventoryBean stockInventoryBean = (StockInventoryBean) getChild(groupPosition, childPosition);
        final String stockName = ((MaterialStockBean) getGroup(groupPosition)).stockName;
        if (stockInventoryBean != null) {
            // Writes the empty string back into the bean, so "null" never shows in the label, and
            // the bean stays changed afterwards.
            if (stockInventoryBean.maintenanceChannelMark == null) {
                stockInventoryBean.maintenanceChannelMark = "";
            }
            holder.tv_materialName.setText(stockInventoryBean.materialNo + " " + stockInventoryBean.materialName + StringUtil.getSpace() + stockInventoryBean.maintenanceChannelMark);
            // Label reads "库存" (stock), then the stock count and unit.
            holder.tv_stockNum.setText("库存   " + stockInventoryBean.stockCount + " " + stockInventoryBean.unitName);
            holder.edit_materialNum.setText(stockInventoryBean.applyCount + "");
        }
        // New listeners are set on every bind, replacing those from the row's previous position,
        // and capture this row's group and child positions.
        holder.imgBtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyForMaterialOrderAdapter.class);
                StockInventoryBean child = (StockInventoryBean) getChild(groupPosition, childPosition);
                // storage type 3: the requested count may not exceed the stock
                if (child.storageType == 3) {
                    if (child.stockCount != null && child.applyCount != null) {
                        if (child.stockCount.intValue() > child.applyCount.intValue()) {
                            BigDecimal bigDecimal = new BigDecimal(1);
                            child.applyCount = child.applyCount.add(bigDecimal);
                            mContext.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Other storage types have no upper bound here.
                    BigDecimal bigDecimal = new BigDecimal(1);
                    child.applyCount = child.applyCount.add(bigDecimal);
                    mContext.setMaterialNum();
                    mContext.notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.imgBtn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyForMaterialOrderAdapter.class);
                StockInventoryBean child = (StockInventoryBean) getChild(groupPosition, childPosition);
                BigDecimal applyCount = child.applyCount;
                // BigDecimal.compareTo returns 1 only when the count is above 1. So 3 becomes 2,
                // while a count of 1, or a fraction such as 0.5, asks to confirm deletion instead.
                if (applyCount.compareTo(new BigDecimal(1)) == 1) {
                    child.applyCount = applyCount.subtract(new BigDecimal(1));
                    mContext.notifyDataSetChanged();
                } else {
                    // The prompt asks whether to delete the material; the left button and
                    // dismissing do nothing, leaving the count unchanged.
                    MyDialog.dialog2Btn(mContext, "是否确定删除物料?", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            // Fetched again at confirm time rather than reusing the click's
                            // reference; it is the same position.
                            StockInventoryBean child = (StockInventoryBean) getChild(groupPosition, childPosition);
                            // The count is zeroed before the hand-off, so MaterialOrderImp
                            // receives the bean already at zero.
                            child.applyCount = new BigDecimal(0);
                            MaterialOrderImp.getInstance().addMaterialList(child, stockName);
                            mContext.setMaterialNum();
                            mContext.notifyDataSetChanged();
                            ToastAlone.showToastShort(mContext, "删除成功");

                            // The listener runs last, after the activity has refreshed, and
                            // receives the positions captured when the row was bound.
                            if (null != mListener) {
                                mListener.deleteMaterial(groupPosition, childPosition);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // A long press anywhere on the row runs the same confirmation and the same deletion steps
        // as reducing below 1.
        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MyDialog.dialog2Btn(mContext, "是否确定删除物料?", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        StockInventoryBean child = (StockInventoryBean) getChild(groupPosition, childPosition);
                        child.applyCount = new BigDecimal(0);
                        MaterialOrderImp.getInstance().addMaterialList(child, stockName);
                        mContext.setMaterialNum();
                        mContext.notifyDataSetChanged();
                        ToastAlone.showToastShort(mContext, "删除成功");

                        if (null != mListener) {
                            mListener.deleteMaterial(groupPosition, childPosition);
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                // Returning false reports the long click as not consumed to the view system.
                return false;
            }
        });
        holder.edit_materialNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyForMaterialOrderAdapter.class);
                // Read from the bean captured at bind time; it is passed to the dialog along with
                // the current applyCount as the starting text.
                Integer decimalScale = stockInventoryBean.decimalScale;
                MyDialog.dialog2BtnEiteText(mContext, "请输入申领物料数量", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                    @Override
                    public void rightOnclick(EditText editText) {
                        String s = editText.getText().toString();
                        // Empty input is ignored. Text that does not parse shows a "请重新输入"
                        // (re-enter) toast and leaves the count as it was.
                        if (s.length() > 0) {
                            StockInventoryBean child = (StockInventoryBean) getChild(groupPosition, childPosition);
                            BigDecimal bigDecimal;
                            try {
                                bigDecimal = new BigDecimal(s);
                            } catch (NumberFormatException e) {
                                ToastAlone.showToast(mContext, "请重新输入", Toast.LENGTH_SHORT);
                                return;
                            }
                            // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected
                            // here.
                            if (bigDecimal.compareTo(new BigDecimal(0)) == 0) {
                                ToastAlone.showToast(mContext, "请重新输入", Toast.LENGTH_SHORT);
                                return;

                            }
                            child.applyCount = bigDecimal;
                            mContext.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void changEdit(EditText editText) {
                        // For storage type 3 with a known stock, a typed value above stock is
                        // replaced with the stock's integer part. For example, with stock 12.0,
                        // typing 15 becomes "12".
                        String s = editText.getText().toString();
                        if (s.length() > 0) {
                            StockInventoryBean child = (StockInventoryBean) getChild(groupPosition, childPosition);
                            BigDecimal bigDecimal;
                            try {
                                bigDecimal = new BigDecimal(s);
                            } catch (NumberFormatException e) {
                                // Input that does not parse yet, such as ".", is left alone
                                // without a message.
                                return;
                            }
                            if (null != child.stockCount) {
                                if (child.storageType == 3) {
                                    if (bigDecimal.compareTo(child.stockCount) == 1) {
                                        editText.setText(child.stockCount.intValue() + "");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                }, 9999, stockInventoryBean.applyCount + "", decimalScale);
                MethodInfo.onClickEventEnd();
            }
        });

        // The bottom divider shows only under the very last child of the very last group.
        holder.view_line.setVisibility(View.GONE);
        if (groupPosition == getGroupCount() - 1) {
            if (getChildrenCount(groupPosition) - 1 == childPosition) {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Rows are never selectable; all interaction goes through the buttons, the count field and the
     * long press.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupViewHolder {
        TextView tv_meterialOrigin;
        ImageView iv_material_item;
        View view_line;
        RelativeLayout material_group_layout;
    }

    /**
     * Caches the child row's views on the row's tag so recycled rows skip findViewById.
     */
    class ChildViewHolder {
        View root;
        TextView tv_materialName;
        TextView tv_stockNum;
        /**
         * A TextView rather than an input; tapping it opens the number-entry dialog.
         */
        TextView edit_materialNum;
        ImageButton imgBtn_add;
        ImageButton imgBtn_reduce;
        View view_line;
    }

    /**
     * Called after a confirmed deletion has zeroed the child and refreshed the activity.
     */
    public interface ApplyForMaterialOrderAdapterListener {
        void deleteMaterial(int groupPosition, int childPosition);
    }

}
