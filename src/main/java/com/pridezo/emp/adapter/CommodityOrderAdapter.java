/*
 * Fills each row of an order list with one order: its service station, a pickup button and a
 * nested list of the order's materials. createView reuses the row's holder, decides visibility
 * from bizMode, the order's storeInfo and the shared orderType, then builds a
 * CommodityOrderSubAdapter for the materials. User actions leave through CommodityOrderListener:
 * the pickup confirmation is raised here with a JSON list of items still to pick up, while
 * material choice and store switching are forwarded up from the nested list. Every row reads
 * orderType and bizMode, so they are set before the list is drawn.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.CommodityOrderBean;
import com.pridezo.emp.bean.PickupItemsRequstBean;
import com.pridezo.emp.enums.GoodsOrderType;
import com.pridezo.emp.enums.PickupStatus;
import com.pridezo.emp.enums.PickupType;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CommodityOrderAdapter extends MyBaseAdapter<CommodityOrderBean> {

    private CommodityOrderListener commodityOrderListener;
    /**
     * Raw code read through GoodsOrderType.getGoodsOrderType; it applies to all rows and is also
     * handed to each nested adapter.
     */
    private int orderType;
    /**
     * Nullable; null is handled like a value of 2 or less, while a value above 2 hides the
     * station, pickup and spacer parts of every row.
     */
    private Integer bizMode;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Integer getBizMode() {
        return bizMode;
    }

    public void setBizMode(Integer bizMode) {
        this.bizMode = bizMode;
    }

    public CommodityOrderAdapter(Context context, CommodityOrderListener commodityOrderListener) {
        super(context);
        this.commodityOrderListener = commodityOrderListener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its holder as tag, so views are looked up only once per
        // inflated row.
        if (null == convertView) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_commodity_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommodityOrderBean commodityOrderBean = getList().get(position);
        // The spacer under the last row is hidden; e.g. with 4 orders only position 3 loses it.
        if (position == getCount() - 1) {
            holder.vPadding.setVisibility(View.GONE);
        } else {
            holder.vPadding.setVisibility(View.VISIBLE);
        }

        // This check runs after the spacer step so it overrides it, hiding the spacer even on rows
        // that are not last.
        if (null != bizMode && bizMode > 2) {
            holder.rlServiceStation.setVisibility(View.GONE);
            holder.rlPickUp.setVisibility(View.GONE);
            holder.vPadding.setVisibility(View.GONE);
        } else {
            // Without store data neither the station nor the pickup area is shown, and the
            // order-type switch is skipped.
            if (commodityOrderBean.storeInfo == null) {
                holder.rlServiceStation.setVisibility(View.GONE);
                holder.rlPickUp.setVisibility(View.GONE);
            } else {
                holder.tvServiceStation.setText(commodityOrderBean.storeInfo.storeName);
                holder.rlServiceStation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, CommodityOrderAdapter.class);
                        MyDialog.dialogCommodityOrder(mContext, commodityOrderBean.storeInfo);
                        MethodInfo.onClickEventEnd();
                    }
                });
                holder.rlServiceStation.setVisibility(View.VISIBLE);
                holder.tvServiceStation.setText(commodityOrderBean.storeInfo.storeName);
                // Only FOR_OUTBOUND shows the pickup area; the listed cancelled, on-door,
                // after-sales and completed types hide it.
                switch (GoodsOrderType.getGoodsOrderType(orderType)) {
                    case FOR_OUTBOUND:
                        // storeInfo is non-null on this path, which getPickupItems relies on when
                        // it reads storeId.
                        forOutboundShowLogic(position, holder, commodityOrderBean);
                        break;
                    // 已取消 上门出库 上门安装 售后出库 售后安装 / 完成的订单都隐藏取货按钮
                    case CANCELED:
                    case ON_DOOR_OUTBOUND:
                    case ON_DOOR_INSTALLED:
                    case AFTER_DOOR_OUTBOUND:
                    case AFTER_DOOR_INSTALLED:
                    case COMPLETED:
                        holder.rlPickUp.setVisibility(View.GONE);
                        break;
                }
            }
        }

        initSubAdapter(holder, commodityOrderBean);
        return convertView;
    }

    /**
     * Shows the pickup button and styles it from the order-level pickupStatus: not yet taken gives
     * an active button that asks for confirmation, already taken gives a greyed, non-clickable
     * one.
     */
    private void forOutboundShowLogic(final int position, ViewHolder holder, final CommodityOrderBean commodityOrderBean) {
        holder.rlPickUp.setVisibility(View.VISIBLE);
        switch (PickupStatus.getPickupStatus(commodityOrderBean.pickupStatus)) {
            case NOT_TAKE_GOODS:
                holder.tvPickUp.setText("确认取货");
                holder.tvPickUp.setBackgroundResource(R.drawable.shape_getcode_box);
                holder.tvPickUp.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
                holder.tvPickUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, CommodityOrderAdapter.class);
                        MyDialog.dialog2Btn(mContext, "是否确认取到商品？", new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() {
                            }

                            @Override
                            public void rightOnclick() {
                                // The item list is built when the user confirms rather than at
                                // bind time, so it reflects the materials' state at that moment.
                                String json = getPickupItems(commodityOrderBean);
                                if (commodityOrderListener != null) {
                                    commodityOrderListener.pickup(position, json);
                                }
                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                        MethodInfo.onClickEventEnd();
                    }
                });
                break;
            // 已取货置灰
            case HAVE_TAKE_GOODS:
                holder.tvPickUp.setClickable(false);
                holder.tvPickUp.setText("已取货");
                holder.tvPickUp.setBackgroundResource(R.drawable.selector_cancel_scheduling_btn_no_click);
                holder.tvPickUp.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
                break;
        }
    }

    /**
     * Collects every material of the order still not picked up and serializes them with fastjson.
     * Each entry carries goodsOccupyDeliverId and a shop id that is the order's storeId for
     * third-party pickup and empty otherwise; e.g. materials A (not taken, self pickup), B (taken)
     * and C (not taken, third party, store S) give entries for A with an empty shop and C with S.
     * With no such material the result is an empty JSON array.
     */
    private String getPickupItems(CommodityOrderBean commodityOrderBean) {
        List<PickupItemsRequstBean> data = new ArrayList<>();
        CommodityOrderBean.StoreInfo storeInfo = commodityOrderBean.storeInfo;
        for (int i = 0; i < commodityOrderBean.materials.size(); i++) {
            CommodityOrderBean.Materials materials = commodityOrderBean.materials.get(i);
            if (materials.pickupStatus == PickupStatus.NOT_TAKE_GOODS.getCode()) {
                String shopId = "";
                if (materials.pickupType == PickupType.THIRD_PARTY_TAKE_GOODS.getCode()) {
                    shopId =storeInfo.storeId;
                }
                data.add(new PickupItemsRequstBean(materials.goodsOccupyDeliverId, shopId));
            }
        }

        return JSON.toJSONString(data);
    }

    /**
     * Builds a fresh nested adapter on each bind. Its listener forwards chooseMaterial and
     * thirdStore to this adapter's listener; pickup is left empty since the nested rows never
     * raise it. The three setters run before the materials are added because the nested rows read
     * storeInfo, orderType and pickupStatus when drawn.
     */
    private void initSubAdapter(ViewHolder holder, CommodityOrderBean commodityOrderBean) {
        CommodityOrderSubAdapter adapter = new CommodityOrderSubAdapter(mContext, new CommodityOrderListener() {
            @Override
            public void chooseMaterial() {
                if (commodityOrderListener != null) {
                    commodityOrderListener.chooseMaterial();
                }
            }

            @Override
            public void thirdStore(String materialId, String goodsOccupyDeliverId) {
                if (commodityOrderListener != null) {
                    commodityOrderListener.thirdStore(materialId, goodsOccupyDeliverId);
                }
            }

            @Override
            public void pickup(int position, String json) {

            }
        });
        adapter.setStoreInfo(commodityOrderBean.storeInfo);
        adapter.setOrderType(orderType);
        adapter.setPickupStatus(commodityOrderBean.pickupStatus);
        holder.lvGoods.setAdapter(adapter);
        adapter.addListBottom(commodityOrderBean.materials);
    }

    class ViewHolder {
        @BindView(R.id.rlServiceStation)
        RelativeLayout rlServiceStation;
        @BindView(R.id.tvServiceStation)
        TextView tvServiceStation;

        @BindView(R.id.lvGoods)
        ListViewForScrollView lvGoods;

        @BindView(R.id.rlPickUp)
        RelativeLayout rlPickUp;
        @BindView(R.id.tvPickUp)
        TextView tvPickUp;
        @BindView(R.id.vPadding)
        View vPadding;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks to the hosting screen: chooseMaterial after a material's selection toggles,
     * thirdStore for a third-party material's store, and pickup with the row position and the JSON
     * item list.
     */
    public interface CommodityOrderListener {
        void chooseMaterial();

        void thirdStore(String materialId, String goodsOccupyDeliverId);

        void pickup(int position, String json);
    }
}
