/*
 * Presents stock locations as groups of an expandable list, each holding its inventory items as
 * children, and lets the user set how many of each item to apply for. The plus, minus and
 * count-entry controls change the child's applyCount in place. Each then passes the item and its
 * group's stock name to MaterialOrderImp.addMaterialList, asks the owning MaterialSearchActivity
 * to refresh its total through setMaterialNum, and rebinds with notifyDataSetChanged. The
 * constructor's list is assigned directly, so its group and child beans are the state shared with
 * the activity and the order singleton.
 */
package com.pridezo.emp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MaterialStockBean;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.ui.workbench.MaterialSearchActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class SearchMaterialAdapter extends BaseExpandableListAdapter {
    /**
     * Assigned from the constructor argument without copying, and read on every count and bind, so
     * it must not be null.
     */
    private List<MaterialStockBean> materialList = null;
    private MaterialSearchActivity mContext;
    private int stationId;

    public SearchMaterialAdapter(MaterialSearchActivity context, List<MaterialStockBean> exBaseEntityList) {
        mContext = context;
        materialList = exBaseEntityList;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    /**
     * get count
     */
    @Override
    public int getGroupCount() {
        return materialList.size();
    }

    @Override
    public int getChildrenCount(int groupItemIndex) {
        // Reads the live size of the group's inventory list, which must be non-null. Items added
        // to it or removed from it appear after notifyDataSetChanged.
        return materialList.get(groupItemIndex).materialInventoryList.size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return materialList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return materialList.get(groupPosition).materialInventoryList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id only names a slot at
        // its current position. Child ids repeat from one group to the next.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            if (!(mInflater instanceof LayoutInflater)) {
                convertView = mInflater.inflate(
                        R.layout.material_origin_groupitem, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(mInflater,
                        R.layout.material_origin_groupitem, null);
            }
            holder.tv_meterialOrigin = (TextView) convertView
                    .findViewById(R.id.tv_meterialOrigin);
            holder.iv_material_item = (ImageView) convertView
                    .findViewById(R.id.iv_material_item);
            holder.material_group_layout = (RelativeLayout) convertView
                    .findViewById(R.id.material_group_layout);
            holder.view_line = convertView
                    .findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        MaterialStockBean groupItemBean = materialList.get(groupPosition);

        if (groupItemBean != null) {
            holder.tv_meterialOrigin.setText(groupItemBean.stockName);
        }
        // The divider is reset to visible before it is hidden for the first group, so a view
        // recycled from group 0 shows its line again at any other position.
        holder.view_line.setVisibility(View.VISIBLE);
        if (groupPosition == 0){
            holder.view_line.setVisibility(View.GONE);
        }

        holder.iv_material_item.setVisibility(View.VISIBLE);

        // An expanded group gets the down arrow and the half-top background shape, which pairs
        // with the half-bottom shape given to its last child. A collapsed group gets the up arrow
        // and the plain background.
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
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            if (!(mInflater instanceof LayoutInflater)) {
                convertView = mInflater.inflate(
                        R.layout.material_origin_childitem, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(mInflater,
                        R.layout.material_origin_childitem, null);
            }
            holder.tv_materialName = (TextView) convertView
                    .findViewById(R.id.tv_materialName);
            holder.tv_stockNum = (TextView) convertView
                    .findViewById(R.id.tv_stockNum);
            holder.imgBtn_add = (ImageButton) convertView
                    .findViewById(R.id.imgbtn_add);
            holder.imgBtn_reduce = (ImageButton) convertView
                    .findViewById(R.id.imgbtn_reduce);
            holder.tv_materialNum = (TextView) convertView
                    .findViewById(R.id.tv_materialNum);

            holder.root = (LinearLayout) convertView
                    .findViewById(R.id.root);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Only a group's last child gets the half-bottom shape; every other child gets the flat
        // color. With three children, index 2 gets the shape and indexes 0 and 1 get the color.
        // Both are set on every bind so recycled rows switch correctly.
        if (childPosition == materialList.get(groupPosition).materialInventoryList.size() - 1){
            holder.root.setBackgroundResource(R.drawable.shape_color_half_bottom_80f3f3f3);
        }else {
            holder.root.setBackgroundColor(mContext.getResources().getColor(R.color.color_80f3f3f3));
        }

        final StockInventoryBean materialInventoryBean = (StockInventoryBean) getChild(groupPosition, childPosition);
        final String stockName = ((MaterialStockBean) getGroup(groupPosition)).stockName;
        // Null counts are replaced with zero on the bean itself. The click handlers below do
        // arithmetic and comparisons on these fields and rely on them being non-null.
        if (materialInventoryBean.applyCount == null) {
            materialInventoryBean.applyCount = new BigDecimal(0);
        }
        if (materialInventoryBean.stockCount == null) {
            materialInventoryBean.stockCount = new BigDecimal(0);
        }
        if (materialInventoryBean != null) {
            // A missing channel mark becomes an empty string on the bean, so the name line does
            // not end in "null".
            if (materialInventoryBean.maintenanceChannelMark == null) {
                materialInventoryBean.maintenanceChannelMark = "";
            }
            // The name line is built from the material number, the name, the spacing from
            // StringUtil.getSpace, and then the channel mark.
            holder.tv_materialName.setText(materialInventoryBean.materialNo+" "+materialInventoryBean.materialName + StringUtil.getSpace() + materialInventoryBean.maintenanceChannelMark);
            holder.tv_stockNum.setText("库存   " + materialInventoryBean.stockCount + " " + materialInventoryBean.unitName);
            holder.tv_materialNum.setText("" + materialInventoryBean.applyCount);
        }
        // 增加
        holder.imgBtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchMaterialAdapter.class);
                // The bean is looked up again from the row's positions at tap time. It is the same
                // object as materialInventoryBean unless the list changed after this bind.
                StockInventoryBean stockInventoryBean = (StockInventoryBean) getChild(groupPosition, childPosition);
                // Storage type 3 is capped by stock: a press adds one only while the integer part
                // of stockCount exceeds the integer part of applyCount. For example, stock 5 with
                // apply 4 becomes 5, but stock 5 with apply 5 does nothing, and neither does stock
                // 4.5 with apply 4, since both truncate to 4. When the cap blocks a press, nothing
                // is sent or refreshed. Other storage types add one with no upper limit.
                if (materialInventoryBean.storageType == 3) {
                    if (stockInventoryBean.stockCount != null && stockInventoryBean.applyCount != null && stockInventoryBean.stockCount.intValue() > stockInventoryBean.applyCount.intValue()) {
                        BigDecimal bigDecimal = new BigDecimal(1);
                        stockInventoryBean.applyCount = stockInventoryBean.applyCount.add(bigDecimal);
                        // Every path that hands the item to the order first copies the bean's
                        // stockName into stationName.
                        stockInventoryBean.stationName = stockInventoryBean.stockName;
                        // If recording the item in the order fails, the error is printed and
                        // ignored. The count has already changed on the bean, and the activity
                        // total and the list still refresh.
                        try {
                            MaterialOrderImp.getInstance().addMaterialList(stockInventoryBean, stockName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.setMaterialNum();
                        notifyDataSetChanged();
                    }
                } else {
                    BigDecimal bigDecimal = new BigDecimal(1);
                    stockInventoryBean.applyCount = stockInventoryBean.applyCount.add(bigDecimal);
                    stockInventoryBean.stationName = stockInventoryBean.stockName;
                    try {
                        MaterialOrderImp.getInstance().addMaterialList(stockInventoryBean, stockName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mContext.setMaterialNum();
                    notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // 减少
        holder.imgBtn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchMaterialAdapter.class);
                StockInventoryBean stockInventoryBean = (StockInventoryBean) getChild(groupPosition, childPosition);
                BigDecimal num = stockInventoryBean.applyCount;
                // compareTo != -1 means applyCount is at least 1, so it drops by one. Anything
                // below 1, such as 0 or 0.5, is set to 0, so the count never goes negative. The
                // item is sent to the order even when it was already 0.
                if (num.compareTo(new BigDecimal(1)) != -1) {
                    stockInventoryBean.applyCount = num.subtract(new BigDecimal(1));
                } else {
                    stockInventoryBean.applyCount = new BigDecimal(0);
                }
                stockInventoryBean.stationName = stockInventoryBean.stockName;
                try {
                    MaterialOrderImp.getInstance().addMaterialList(stockInventoryBean, stockName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mContext.setMaterialNum();
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });


        // 点击申领数量
        holder.tv_materialNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchMaterialAdapter.class);
                // A null decimal scale becomes 0 before it is passed to the dialog. The dialog
                // also receives the stock count and the current count as text.
                Integer decimalScale = materialInventoryBean.decimalScale;
                if (decimalScale == null) {
                    decimalScale = 0;
                }
                final StockInventoryBean stockInventoryBean = (StockInventoryBean) getChild(groupPosition, childPosition);
                MyDialog.dialog2BtnEiteText(mContext, "请输入申领物料数量", "取消", "确定", new MyDialog.Dialog2EditTextListener() {

                    @Override
                    public void rightOnclick(EditText editText) {
                        String material = editText.getText().toString();
                        // Empty input, or text that does not parse as a decimal, changes nothing.
                        if (material.length() > 0) {
                            BigDecimal bigDecimal;
                            try {
                                bigDecimal = new BigDecimal(material);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // The parsed value replaces the count outright. It then goes through
                            // the same order, total and rebind steps as the buttons.
                            stockInventoryBean.applyCount = bigDecimal;
                            stockInventoryBean.stationName = stockInventoryBean.stockName;
                            MaterialOrderImp.getInstance().addMaterialList(stockInventoryBean, stockName);
                            mContext.setMaterialNum();
                            notifyDataSetChanged();
                        }
                    }

                    // Dismissing, editing and the left button take no action, so cancelling leaves
                    // the count as it was.
                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void changEdit(EditText editText) {

                    }

                    @Override
                    public void leftOnclick() {

                    }
                }, stockInventoryBean.stockCount.doubleValue(), "" + materialInventoryBean.applyCount, decimalScale);

                MethodInfo.onClickEventEnd();
            }
        });
        // 申领数量判断
        if (materialInventoryBean.applyCount != null) {
            // Above zero, the minus button and the count are visible. At zero they become
            // INVISIBLE rather than GONE, so they keep their space in the row.
            if (materialInventoryBean.applyCount.compareTo(new BigDecimal(0)) == 1) {
                holder.imgBtn_reduce.setVisibility(View.VISIBLE);
                holder.tv_materialNum.setVisibility(View.VISIBLE);
            } else {
                holder.imgBtn_reduce.setVisibility(View.INVISIBLE);
                holder.tv_materialNum.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so the list delivers child click events.
        return true;
    }


    /**
     * Holds the group row's views so a recycled group view skips findViewById.
     */
    class GroupViewHolder {
        TextView tv_meterialOrigin;
        ImageView iv_material_item;
        RelativeLayout material_group_layout;
        View view_line;
    }

    /**
     * Holds the child row's views, including both buttons whose listeners are replaced on every
     * bind.
     */
    class ChildViewHolder {
        TextView tv_materialName;
        TextView tv_stockNum;
        ImageButton imgBtn_reduce;
        TextView tv_materialNum;
        ImageButton imgBtn_add;
        LinearLayout root;
    }

}
