/*
 * Lists after-sale orders in search results, each with a checkbox, a copyable order number and a
 * nested list of its materials. Selection lives in the base adapter's map keyed by after-sale
 * number. Each holder owns a single nested material adapter, which reads and writes unpack state
 * and device codes through callbacks that look up the map's copy of the order. When the order is
 * not selected, reads return "-1" or "". Unpack changes and scan requests are forwarded to the
 * host listener, with the scan carrying both the order position and the material position. Only
 * the last row gets a 200px bottom margin.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceSearchSaleOrderBean;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

/**
 * 功能描述：售后单搜索
 */
public class AfterSaleServiceSearchSaleOrderAdapter extends BaseRecyclerViewAdapter<AfterSaleServiceSearchSaleOrderBean> {
    public AfterSaleServiceSearchSaleOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        return new AfterSaleServiceSearchSaleOrderViewHolder(layoutInflater.inflate(R.layout.item_after_sale_service_search_sale_order, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder vh, final int position, int itemType, final AfterSaleServiceSearchSaleOrderBean afterSaleServiceSearchSaleOrderBean) {
        AfterSaleServiceSearchSaleOrderViewHolder viewHolder = (AfterSaleServiceSearchSaleOrderViewHolder) vh;

        // The prefix "售后单号：" means "after-sale number:".
        viewHolder.tv_item_after_sale_service_sale_order_no.setText("售后单号：" + afterSaleServiceSearchSaleOrderBean.getAfterSaleNo());
        // A null or empty item list hides the nested list entirely.
        if (afterSaleServiceSearchSaleOrderBean.getItems() != null && afterSaleServiceSearchSaleOrderBean.getItems().size() > 0) {
            viewHolder.recyclerview_item_after_sale_service_sale_order_material.setVisibility(View.VISIBLE);
            // The cast holds because the holder constructor installed this adapter type, so binds
            // reuse it instead of creating a new one.
            AfterSaleServiceSearchSaleOrderMaterialAdapter mAdapter = (AfterSaleServiceSearchSaleOrderMaterialAdapter)viewHolder.recyclerview_item_after_sale_service_sale_order_material.getAdapter();
            
            // Replaces the nested rows with this order's items.
            mAdapter.setList(afterSaleServiceSearchSaleOrderBean.getItems());
            // A new listener is set on every bind so the callbacks capture this bind's position.
            // Each callback resolves the order through getItem(position).getAfterSaleNo() as the
            // map key.
            mAdapter.setOnItemClickListener(new AfterSaleServiceSearchSaleOrderMaterialAdapter.AfterSaleServiceSearchSaleOrderMaterialListener() {
                @Override
                public void onUnpack(int materialPosition, String isUnpack) {
                    // Stores the unpack code on the map's copy of the order at materialPosition,
                    // then notifies the host through onUnpack.
                    mSelecteMap.get(getItem(position).getAfterSaleNo()).getItems().get(materialPosition).setUnpack(isUnpack);
                    ((AfterSaleServiceSearchSaleOrderListener)mListener).onUnpack();
                }

                @Override
                public String getUnPack(int materialPosition) {
                    if(mSelecteMap.get(getItem(position).getAfterSaleNo()) != null){
                        return mSelecteMap.get(getItem(position).getAfterSaleNo()).getItems().get(materialPosition).getUnpack();
                    }else {
                        // Returns "-1" for an unselected order, which is distinct from the codes
                        // "1" and "0".
                        return "-1";
                    }
                }

                @Override
                public void onProductNumber(int materialPostion,String deviceCode) {
                    // A device code is stored only when the order is selected; for an unselected
                    // order it is dropped.
                    if(mSelecteMap.get(getItem(position).getAfterSaleNo()) != null){
                        mSelecteMap.get(getItem(position).getAfterSaleNo()).getItems().get(materialPostion).setDeviceCode(deviceCode);
                    }
                }

                @Override
                public String getProductNumber(int materialPostion) {
                    if(mSelecteMap.get(getItem(position).getAfterSaleNo()) != null){
                      return  mSelecteMap.get(getItem(position).getAfterSaleNo()).getItems().get(materialPostion).getDeviceCode();
                    }else {
                        // An unselected order reports an empty device code.
                        return  "";
                    }
                }

                // Passes the outer order position along with the material position, so the host
                // can place the scanned code on the right material.
                @Override
                public void onScanClick(int materialPostion) {
                    ((AfterSaleServiceSearchSaleOrderListener)mListener).onScanClick(position, materialPostion);
                }

                @Override
                public boolean isSelect() {
                    // The order counts as selected exactly when its after-sale number is a key in
                    // the map.
                    return mSelecteMap.get(getItem(position).getAfterSaleNo()) != null;
                }

                @Override
                public void onItemClick(int listPosition) {
                }
            });

        } else {
            viewHolder.recyclerview_item_after_sale_service_sale_order_material.setVisibility(View.GONE);
        }

        // The checkbox only mirrors map membership and has no listener of its own here.
        if (mSelecteMap.get(afterSaleServiceSearchSaleOrderBean.getAfterSaleNo()) != null) {
            viewHolder.cb_item_after_sale_service_sale_order.setChecked(true);
        } else {
            viewHolder.cb_item_after_sale_service_sale_order.setChecked(false);
        }

        viewHolder.tv_item_after_sale_service_sale_order_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.copyStringToClipboard(mContext, afterSaleServiceSearchSaleOrderBean.getAfterSaleNo());
            }
        });

        viewHolder.itemView.getLayoutParams();
        // New params are built on every bind so a margin from an earlier bind never carries over.
        // With five rows, only position 4 gets the 200px bottom margin.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == getCount() - 1) {
            params.bottomMargin = 200;
        } else {
            params.bottomMargin = 0;
        }
        viewHolder.itemView.setLayoutParams(params);
    }

    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    class AfterSaleServiceSearchSaleOrderViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_item_after_sale_service_sale_order;
        TextView tv_item_after_sale_service_sale_order_no;
        TextView tv_item_after_sale_service_sale_order_copy;
        RecyclerView recyclerview_item_after_sale_service_sale_order_material;  //料单

        public AfterSaleServiceSearchSaleOrderViewHolder(View itemView) {
            super(itemView);
            cb_item_after_sale_service_sale_order = itemView.findViewById(R.id.cb_item_after_sale_service_sale_order);
            tv_item_after_sale_service_sale_order_no = itemView.findViewById(R.id.tv_item_after_sale_service_sale_order_no);
            tv_item_after_sale_service_sale_order_copy = itemView.findViewById(R.id.tv_item_after_sale_service_sale_order_copy);
            recyclerview_item_after_sale_service_sale_order_material = itemView.findViewById(R.id.recyclerview_item_after_sale_service_sale_order_material);

            // The layout manager and divider are set once per holder; adding them on each bind
            // would stack dividers.
            recyclerview_item_after_sale_service_sale_order_material.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerview_item_after_sale_service_sale_order_material.addItemDecoration(new RycyclerviewDivider(mContext, 0, 5, -1, false, false));
            // One nested adapter per holder; onBindVH fetches it again through getAdapter and only
            // swaps its list and listener.
            final AfterSaleServiceSearchSaleOrderMaterialAdapter afterSaleServiceSearchSaleOrderMaterialAdapter = new AfterSaleServiceSearchSaleOrderMaterialAdapter(mContext);
            afterSaleServiceSearchSaleOrderMaterialAdapter.isItemClick = false;
            recyclerview_item_after_sale_service_sale_order_material.setAdapter(afterSaleServiceSearchSaleOrderMaterialAdapter);

        }
    }

    /**
     * onUnpack fires after an unpack code has been stored in the map; onScanClick carries the
     * order position and the material position.
     */
    public interface AfterSaleServiceSearchSaleOrderListener extends OnRecyclerViewItemClickListener {
        void onUnpack();

        void onScanClick(int position, int materialPosition);
    }

}
