/*
 * Feeds an ExpandableListView with stock items grouped by a string key. Each key in mGroupList
 * looks up its list of MaterialStockInfo in mChildMap, so the two structures must stay in step.
 * Group rows show the key with an expand or collapse arrow. Child rows show the material, a total
 * quantity built from normal, in-inspection and blocked counts, and a selection icon. When the
 * hosting activity's flagstock is 1, tapping a child toggles its isCheck flag, sends a
 * StockInventoryBean to MaterialOrderImp, asks the activity to recount and redraws the list.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.ui.workbench.MyStockIsManyCompanyYesActivity;
import com.pridezo.emp.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:我的库存明细--二级适配器
 */

public class MyStockSelectExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Ordered group keys, where index i is group i; each key is expected in mChildMap, since the
     * child methods call size and get on the looked-up list directly.
     */
    private ArrayList<String> mGroupList = new ArrayList<>();
    private Map<String, List<MaterialStockInfo>> mChildMap = new HashMap<>();
    /**
     * Hosting activity: flagstock is read from it, and setMaterialNum is called on it after a
     * child is tapped.
     */
    MyStockIsManyCompanyYesActivity activity;
    /**
     * Set through setStationName but not read in getChildView, where a local of the same name
     * holding the group key shadows it.
     */
    private String stationName;
    /**
     * Used as the bean's stationId only when the app is not in many-company mode.
     */
    private Integer stationId;

    /**
     * Casts the context to MyStockIsManyCompanyYesActivity, so the adapter must be built from that
     * activity or the cast throws ClassCastException.
     */
    public MyStockSelectExpandableListAdapter(Context context) {
        this.mContext = context;
        activity = (MyStockIsManyCompanyYesActivity) context;
    }

    /**
     * Keeps the given list and map by reference, so later clear calls also empty the caller's
     * objects.
     */
    public MyStockSelectExpandableListAdapter(Context context, ArrayList<String> parentList,
                                              Map<String, List<MaterialStockInfo>> childrenMap) {
        this.mContext = context;
        activity = (MyStockIsManyCompanyYesActivity) context;
        this.mGroupList = parentList;
        this.mChildMap = childrenMap;
    }

    public ArrayList<String> getGroupList() {
        return mGroupList;
    }

    public void setGroupList(ArrayList<String> mGroupList) {
        this.mGroupList = mGroupList;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    @Override
    public int getGroupCount() {
        if (mGroupList != null)
            return mGroupList.size();
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the children stored in the map under this group's key.
        if (mGroupList != null && mChildMap != null)
            return mChildMap.get(mGroupList.get(groupPosition)).size();
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return mChildMap.get(mGroupList.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so the list view cannot match rows
     * by id across data changes.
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

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        // Only a new row inflates the layout and caches its views in a holder; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            holderGroup = new ViewHolderGroup();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_group_sencond, null);
            holderGroup.tv_service_name = (TextView) convertView.findViewById(R.id.tv_type_service_name);
            holderGroup.iv_material_service_item = (ImageView) convertView.findViewById(R.id.iv_material_service_item);
            holderGroup.view_item = convertView.findViewById(R.id.view_item);
            holderGroup.view_line_top = convertView.findViewById(R.id.view_line_top);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }

        // Visibility is reset first because a recycled row may still carry the hidden top divider
        // of group 0.
        holderGroup.view_item.setVisibility(View.VISIBLE);
        holderGroup.view_line_top.setVisibility(View.VISIBLE);
        if (groupPosition == 0) {
            holderGroup.view_line_top.setVisibility(View.GONE);
        }

        String categoryName = mGroupList.get(groupPosition);
        if (!TextUtils.isEmpty(categoryName))
            holderGroup.tv_service_name.setText(categoryName);

        // Expanded groups get the down arrow and the half-top background; collapsed groups get the
        // up arrow and the full background.
        if (isExpanded) {
            holderGroup.iv_material_service_item.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_666666));
            holderGroup.tv_service_name.setBackgroundResource(R.drawable.shape_color_half_top_80f3f3f3);
        } else {
            holderGroup.tv_service_name.setBackgroundResource(R.drawable.shape_color_80f3f3f3);
            holderGroup.iv_material_service_item.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_up_666666));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ViewHolderChlid holderChlid;
        if (convertView == null) {
            holderChlid = new ViewHolderChlid();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_child_sencond, null);
            holderChlid.tv_materialName = (TextView) convertView.findViewById(R.id.chlid_title_tv);
            holderChlid.tv_channceName = (TextView) convertView.findViewById(R.id.tv_channceName);
            holderChlid.tv_meterialNum = (TextView) convertView.findViewById(R.id.tv_meterialNum);
            holderChlid.child_item_layout = (ConstraintLayout) convertView.findViewById(R.id.child_item_layout);
            holderChlid.checkBox_stock = (ImageView) convertView.findViewById(R.id.checkBox_stock);
            holderChlid.view_layout_top = convertView.findViewById(R.id.view_layout_top);
            holderChlid.view_layout_bottom = convertView.findViewById(R.id.view_layout_bottom);
            holderChlid.view_layout_end = convertView.findViewById(R.id.view_layout_end);
            holderChlid.tv_meterialOtherNum = (TextView) convertView.findViewById(R.id.tv_meterialOtherNum);
            convertView.setTag(holderChlid);
        } else {
            holderChlid = (ViewHolderChlid) convertView.getTag();
        }
        // The group key doubles as the station name passed on click; this local shadows the
        // stationName field.
        String stationName = mGroupList.get(groupPosition);
        // Edge pieces are reset, then set by position. The last child of a group shows the bottom
        // piece, the last child of the last group also shows the end piece, and the first child
        // shows the top piece. For example, with groups of 2 and 3 children, child 1 of group 0
        // gets the bottom piece and child 2 of group 1 gets bottom and end.
        holderChlid.view_layout_bottom.setVisibility(View.GONE);
        holderChlid.view_layout_end.setVisibility(View.GONE);
        if (childPosition == mChildMap.get(stationName).size() - 1) {
            holderChlid.view_layout_bottom.setVisibility(View.VISIBLE);
            if (groupPosition == getGroupCount() - 1) {
                holderChlid.view_layout_end.setVisibility(View.VISIBLE);
            }
        }

        holderChlid.view_layout_top.setVisibility(View.GONE);
        if (childPosition == 0) {
            holderChlid.view_layout_top.setVisibility(View.VISIBLE);
        }

        final MaterialStockInfo stockBaseEntity = mChildMap.get(stationName).get(childPosition);

        holderChlid.tv_materialName.setText(stockBaseEntity.materialNo + "  " + stockBaseEntity.materialName);
        // The shown total is stockCount plus any positive in-inspection and blocked counts, and
        // the extra label lists those parts. For example, stock 10, inspection 2, blocked 1 and
        // unit 个 give "13.0  个" and the label "（含：质检中2.0个、不良品1.0个）".
        BigDecimal total = stockBaseEntity.stockCount;

        holderChlid.tv_meterialOtherNum.setVisibility(View.GONE);
        String otherName = "";

        if (stockBaseEntity.checkStockCount != null && stockBaseEntity.checkStockCount.doubleValue() > 0) {
            total = total.add(stockBaseEntity.checkStockCount);
            otherName += "（含：质检中" + stockBaseEntity.checkStockCount.doubleValue() + (stockBaseEntity.unitName != null ? stockBaseEntity.unitName : "");
        }

        if (stockBaseEntity.blockedStockCount != null && stockBaseEntity.blockedStockCount.doubleValue() > 0) {
            total = total.add(stockBaseEntity.blockedStockCount);
            // The opening prefix is written only once; a blocked part that follows an inspection
            // part is joined with a separator instead.
            if (TextUtils.isEmpty(otherName)) {
                otherName = "（含：不良品";
            } else {
                otherName += "、不良品";
            }
            otherName += stockBaseEntity.blockedStockCount.doubleValue() + (stockBaseEntity.unitName != null ? stockBaseEntity.unitName : "");
        }
        // The closing bracket is added here, so the label appears only when at least one extra
        // part was found.
        if (!TextUtils.isEmpty(otherName)) {
            holderChlid.tv_meterialOtherNum.setVisibility(View.VISIBLE);
            holderChlid.tv_meterialOtherNum.setText(otherName + "）");
        }

        holderChlid.tv_meterialNum.setText(total.doubleValue() + "  " + (stockBaseEntity.unitName != null ? stockBaseEntity.unitName : ""));

        if (!StringUtil.isEmpty(stockBaseEntity.maintenanceChannelMark)) {
            holderChlid.tv_channceName.setText(stockBaseEntity.maintenanceChannelMark);
            holderChlid.tv_channceName.setVisibility(View.VISIBLE);
        } else {
            holderChlid.tv_channceName.setVisibility(View.GONE);
        }
        //库存显示颜色
        if (stockBaseEntity.stockCount.compareTo(new BigDecimal(0)) != -1) {
            // The colour depends on stockCount alone, not the total: zero or more uses the grey
            // colour and a negative count uses the green one.
            holderChlid.tv_meterialNum.setTextColor(Color.parseColor("#585858"));
        } else {
            holderChlid.tv_meterialNum.setTextColor(Color.parseColor("#6CD2B0"));
        }
        // A fresh listener is bound on every bind so it captures this row's item and group key,
        // not those of the row the view was recycled from.
        holderChlid.child_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickEventEnter and onClickEventEnd bracket the whole click body, including
                // the flagstock check.
                MethodInfo.onClickEventEnter(v, MyStockSelectExpandableListAdapter.class);
                // Selection works only when flagstock is 1; otherwise the tap does nothing, and
                // with flagstock 0 the selection icon is also hidden below.
                if (activity.flagstock == 1) {
                    StockInventoryBean stockInventoryBean = new StockInventoryBean();
                    //查询/申请库存使用
                    stockInventoryBean.stockCount = stockBaseEntity.stockCount;
                    stockInventoryBean.stockInventoryId = stockBaseEntity.stockInventoryId;
                    stockInventoryBean.storageLocationId = stockBaseEntity.storageLocationId;
                    stockInventoryBean.materialNo = stockBaseEntity.materialNo;
                    stockInventoryBean.materialId = stockBaseEntity.materialId;
                    stockInventoryBean.materialName = stockBaseEntity.materialName;
                    stockInventoryBean.maintenanceChannelMark = stockBaseEntity.maintenanceChannelMark;
                    // Location and storage types are fixed at 2 for every bean built here.
                    stockInventoryBean.storageLocationType = 2;
                    stockInventoryBean.storageType = 2;
                    stockInventoryBean.unitName = stockBaseEntity.unitName;
                    stockInventoryBean.decimalScale = stockBaseEntity.decimalScale;
                    // In many-company mode each item carries its own stationId; otherwise the
                    // adapter-wide value from setStationId is used.
                    if (BaseApplication.getInstance().isManyCompany()) {
                        stockInventoryBean.stationId = stockBaseEntity.stationId;
                    } else {
                        stockInventoryBean.stationId = stationId;
                    }
                    stockInventoryBean.stationName = stationName;
                    // Toggles the item: deselecting sends applyCount 0 and selecting sends 1. The
                    // flag is kept on the shared MaterialStockInfo, so the icon survives redraws.
                    if(stockBaseEntity.isCheck){
                      stockBaseEntity.isCheck=false;
                        stockInventoryBean.applyCount = new BigDecimal(0);
                    }else{
                        stockInventoryBean.applyCount = new BigDecimal(1);
                        stockBaseEntity.isCheck=true;

                    }

                    // The bean goes to the order singleton first, then the activity recounts, and
                    // notifyDataSetChanged redraws the icon from isCheck.
                    MaterialOrderImp.getInstance().addMaterialList(stockInventoryBean, stationName);
                    activity.setMaterialNum();
                    MyStockSelectExpandableListAdapter.this.notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // The icon and its visibility are set on every bind because the view may be recycled from
        // a row in a different state.
        if (stockBaseEntity.isCheck) {
            holderChlid.checkBox_stock.setImageResource(R.mipmap.icon_selected_00a2d0);
        } else {
            holderChlid.checkBox_stock.setImageResource(R.mipmap.icon_select_acacac);
        }
        if(activity.flagstock==0){
            holderChlid.checkBox_stock.setVisibility(View.GONE);
        }else{
            holderChlid.checkBox_stock.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolderGroup {
        TextView tv_service_name;
        ImageView iv_material_service_item;
        View view_item;
        View view_line_top;
    }

    class ViewHolderChlid {
        TextView tv_materialName;
        TextView tv_channceName;
        TextView tv_meterialNum;
        ImageView checkBox_stock;
        ConstraintLayout child_item_layout;
        View view_layout_top;
        View view_layout_bottom;
        View view_layout_end;
        TextView tv_meterialOtherNum;
    }

    /**
     * Clears both structures and redraws; clearGroupAndChildNoRefresh leaves the redraw to the
     * caller, for example before addGroupAndChildData, which redraws by itself.
     */
    public void clearGroupAndChildData() {
        clearGroupAndChildNoRefresh();
        notifyDataSetChanged();
    }

    public void clearGroupAndChildNoRefresh() {
        if (mChildMap != null)
            mChildMap.clear();

        if (mGroupList != null)
            mGroupList.clear();
    }

    /**
     * Appends rather than replaces: groups go to the end of the list and children are merged into
     * the map, where a repeated key replaces its earlier list while the list gains a second copy
     * of the key.
     */
    public void addGroupAndChildData(List<String> groups, Map<String, List<MaterialStockInfo>> children) {
        if (groups != null)
            mGroupList.addAll(groups);

        if (children != null)
            mChildMap.putAll(children);
        notifyDataSetChanged();
    }

}
