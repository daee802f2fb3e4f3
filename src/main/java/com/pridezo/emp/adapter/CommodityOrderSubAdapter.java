/*
 * Draws the materials of one order inside a row of CommodityOrderAdapter: each row shows name,
 * spec, goods and installation prices, and, depending on the order type, a store-switch button, an
 * installed marker and a selection checkbox. The outer adapter sets storeInfo, orderType and
 * pickupStatus before adding the materials, and createView reads all three for every row. Clicks
 * go out through the CommodityOrderListener given at construction: thirdStore from the store
 * button, and chooseMaterial after a selection toggle, which also flips the material's isSelect in
 * place.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.CommodityOrderBean;
import com.pridezo.emp.enums.GoodsOrderType;
import com.pridezo.emp.enums.InstallStatus;
import com.pridezo.emp.enums.PickupStatus;
import com.pridezo.emp.enums.PickupType;

public class CommodityOrderSubAdapter extends MyBaseAdapter<CommodityOrderBean.Materials> {

    private CommodityOrderBean.StoreInfo storeInfo;
    private CommodityOrderAdapter.CommodityOrderListener commodityOrderListener;
    /**
     * Currency prefix read once from resources and put before every price.
     */
    private String yuan;
    private int orderType;

    /**
     * Order-level pickup code; forOutboundShowLogic checks it before the material's own status.
     */
    public int pickupStatus;

    public void setStoreInfo(CommodityOrderBean.StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPickupStatus(int pickupStatus) {
        this.pickupStatus = pickupStatus;
    }

    public CommodityOrderSubAdapter(Context context, CommodityOrderAdapter.CommodityOrderListener commodityOrderListener) {
        super(context);
        this.commodityOrderListener = commodityOrderListener;
        this.yuan = mContext.getResources().getString(R.string.yuan);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),R.layout.item_lv_commodity_order_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommodityOrderBean.Materials materials = getList().get(position);

        // Quantity is always shown as 1, after four spaces.
        holder.tvMaterialName.setText(materials.materialName+"    x"+"1");
        holder.tvPecificationsName.setText(materials.pecificationsName);

        // An activity price counts only when it is non-empty and not the string "0"; then it is
        // shown beside the struck-through original, e.g. activity 80 and original 100 show both
        // with 100 crossed out. Otherwise the original price moves into the activity view and the
        // second view is hidden.
        if (!TextUtils.isEmpty(materials.activityPrice) && !materials.activityPrice.equals("0")) {
            holder.tvActivityPrice.setText(yuan + materials.activityPrice);
            holder.tvOriginalPrice.setText(yuan + materials.originalPrice);
            // setFlags replaces the paint flags, so anti-aliasing is set again together with the
            // strike line.
            holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvActivityPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvActivityPrice.setText(yuan + materials.originalPrice);
            holder.tvActivityPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setVisibility(View.GONE);
        }

        // Same rule for the installation price pair.
        if (!TextUtils.isEmpty(materials.installActivityPrice) && !materials.installActivityPrice.equals("0")) {
            holder.tvInstallActivityPrice.setText(yuan + materials.installActivityPrice);
            holder.tvInstallOriginalPrice.setText(yuan + materials.installOriginalPrice);
            holder.tvInstallOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvInstallActivityPrice.setVisibility(View.VISIBLE);
            holder.tvInstallOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvInstallActivityPrice.setText(yuan + materials.installOriginalPrice);
            holder.tvInstallActivityPrice.setVisibility(View.VISIBLE);
            holder.tvInstallOriginalPrice.setVisibility(View.GONE);
        }

        // Each listed branch ends with vLineVisibleGone, directly or inside
        // afterDoorShowLogicToBeInstalled, so the divider is set for every listed type.
        switch (GoodsOrderType.getGoodsOrderType(orderType)) {
            // 待出库
            case FOR_OUTBOUND:
                forOutboundShowLogic(holder, materials);
                vLineVisibleGone(position, holder);
                break;
            // 已取消 上门出库 售后出库 / 完成的订单都隐藏切换门店和已安装标识
            case CANCELED:
            case ON_DOOR_OUTBOUND:
            case AFTER_DOOR_OUTBOUND:
            case COMPLETED:
                holder.tvSwitchStores.setVisibility(View.GONE);
                holder.tvInstalled.setVisibility(View.GONE);
                vLineVisibleGone(position, holder);
                break;
            // 上门安装
            case ON_DOOR_INSTALLED:
                holder.tvSwitchStores.setVisibility(View.GONE);
                // Install status uses the same two constant names as pickup: not done hides the
                // installed marker, done shows it.
                switch (InstallStatus.getPickupStatus(materials.installStatus)) {
                    case NOT_TAKE_GOODS:
                        holder.tvInstalled.setVisibility(View.GONE);
                        break;
                    case HAVE_TAKE_GOODS:
                        holder.tvInstalled.setVisibility(View.VISIBLE);
                        break;
                }
                vLineVisibleGone(position, holder);
                break;
            // 售后安装
            case AFTER_DOOR_INSTALLED:
                afterDoorShowLogicToBeInstalled(position, holder, materials);
                break;

        }
        return convertView;
    }

    /**
     * Only after-sales installation rows let the user select materials. A material not yet
     * installed gets a visible checkbox and a clickable row; an installed one shows the marker,
     * keeps the checkbox's space invisible and disables the row.
     */
    private void afterDoorShowLogicToBeInstalled(final int position, ViewHolder holder, final CommodityOrderBean.Materials materials) {
        holder.tvSwitchStores.setVisibility(View.GONE);
        // The checkbox mirrors materials.isSelect, so the bean holds the selection and the view
        // only redraws it.
        holder.cbSelect.setChecked(materials.isSelect);
        switch (InstallStatus.getPickupStatus(materials.installStatus)) {
            case NOT_TAKE_GOODS:
                holder.tvInstalled.setVisibility(View.GONE);
                holder.cbSelect.setVisibility(View.VISIBLE);
                holder.llItem.setBackgroundResource(R.drawable.selector_common_lvitem_bg);
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, CommodityOrderSubAdapter.class);
                        // Toggling the bean and calling notifyDataSetChanged redraws the checkbox
                        // through setChecked above; the listener is told afterwards so it sees the
                        // new selection.
                        materials.isSelect = !materials.isSelect;
                        notifyDataSetChanged();
                        if (commodityOrderListener != null) {
                            commodityOrderListener.chooseMaterial();
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
                break;
            case HAVE_TAKE_GOODS:
                holder.tvInstalled.setVisibility(View.VISIBLE);
                holder.cbSelect.setVisibility(View.INVISIBLE);
                holder.llItem.setBackgroundResource(R.color.white);
                holder.llItem.setClickable(false);
                break;
        }
        vLineVisibleGone(position, holder);
    }

    /**
     * Decides the store-switch button for orders awaiting outbound in three levels: the order's
     * pickupStatus, the material's own pickupStatus, then its pickupType. If the order is already
     * taken the button is hidden whatever the material says; if the material is taken it shows a
     * grey, non-clickable label; if neither, self pickup hides it and third-party pickup shows it
     * clickable.
     */
    private void forOutboundShowLogic(ViewHolder holder, final CommodityOrderBean.Materials materials) {
        // 入参主订单池取货状态
        switch (PickupStatus.getPickupStatus(pickupStatus)) {
            case NOT_TAKE_GOODS:
                // 材料自身的取货状态
                switch (PickupStatus.getPickupStatus(materials.pickupStatus)) {
                    case NOT_TAKE_GOODS:
                        switch (PickupType.getPickupType(materials.pickupType)) {
                            // 自取
                            case PROPRIETARY_PICKUP:
                                holder.tvSwitchStores.setVisibility(View.GONE);
                                break;
                            // 第三方取货
                            case THIRD_PARTY_TAKE_GOODS:
                                holder.tvSwitchStores.setVisibility(View.VISIBLE);
                                holder.tvSwitchStores.setTextColor(mContext.getResources().getColor(R.color.color_80badc));
                                // Without a store on the order the button asks to choose one,
                                // otherwise to switch.
                                if (storeInfo == null) {
                                    holder.tvSwitchStores.setText("选择门店");
                                } else {
                                    holder.tvSwitchStores.setText("切换门店");
                                }
                                // The click passes up this row's materialId and
                                // goodsOccupyDeliverId.
                                holder.tvSwitchStores.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, CommodityOrderSubAdapter.class);
                                        if (commodityOrderListener != null) {
                                            commodityOrderListener.thirdStore(materials.materialId, materials.goodsOccupyDeliverId);
                                        }
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                break;
                        }
                        break;
                    // 已取货置灰
                    case HAVE_TAKE_GOODS:
                        holder.tvSwitchStores.setClickable(false);
                        holder.tvSwitchStores.setVisibility(View.VISIBLE);
                        holder.tvSwitchStores.setText("已取货");
                        holder.tvSwitchStores.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                        break;
                }
                break;
            // 入参主订单池取货状态 已取货
            case HAVE_TAKE_GOODS:
                holder.tvSwitchStores.setVisibility(View.GONE);
                break;
        }

        // The installed marker is set apart from the pickup logic, from the material's
        // installStatus.
        switch (InstallStatus.getPickupStatus(materials.installStatus)) {
            case NOT_TAKE_GOODS:
                holder.tvInstalled.setVisibility(View.GONE);
                break;
            case HAVE_TAKE_GOODS:
                holder.tvInstalled.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the divider under the last material only; e.g. with 3 materials position 2 has none
     * and positions 0 and 1 keep it.
     */
    private void vLineVisibleGone(int position, ViewHolder holder) {
        if (position == getCount() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views of one material row, bound once per inflated row and then kept as its tag.
     */
    class ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        @BindView(R.id.tvMaterialName)
        TextView tvMaterialName;

        @BindView(R.id.tvPecificationsName)
        TextView tvPecificationsName;
        @BindView(R.id.tvActivityPrice)
        TextView tvActivityPrice;
        @BindView(R.id.tvOriginalPrice)
        TextView tvOriginalPrice;
        @BindView(R.id.tvInstallActivityPrice)
        TextView tvInstallActivityPrice;
        @BindView(R.id.tvInstallOriginalPrice)
        TextView tvInstallOriginalPrice;
        @BindView(R.id.tvInstalled)
        TextView tvInstalled;

        @BindView(R.id.tvSwitchStores)
        TextView tvSwitchStores;
        @BindView(R.id.vLine)
        View vLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
