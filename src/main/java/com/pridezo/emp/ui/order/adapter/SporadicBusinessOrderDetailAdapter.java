/*
 * Shows one row per sporadic-business order in an order detail list: order number, finish date,
 * paid money and finishing user, plus two nested vertical lists for the order's service items and
 * materials. Each row holder builds its own nested RecyclerViews, with separate layout managers,
 * dividers and child adapters, once in its constructor. onBindVH then only hands each child
 * adapter the current order's list and toggles section visibility. The divider lines depend on the
 * nested lists' visibility, so both list sections must be decided before the line step runs.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.SporadicBusinessOrderBean;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.recyclerview.RecyclerLinearLayoutManager;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

/**
 * 零星业务
 * 订单详情适配器
 **/
public class SporadicBusinessOrderDetailAdapter extends BaseRecyclerViewAdapter<SporadicBusinessOrderBean> {
    public SporadicBusinessOrderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflates the row without attaching it to parent (false), because RecyclerView attaches
        // rows itself; every row uses this single layout whatever viewType is.
        return new SporadicBusinessOrderDetailViewHolder(inflater.inflate(R.layout.item_sporadic_business_detail_order, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int pos, int viewType, final SporadicBusinessOrderBean list) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        SporadicBusinessOrderDetailViewHolder viewHolder = (SporadicBusinessOrderDetailViewHolder) holder;

        viewHolder.tv_item_sporadic_detail_order_number.setText(list.getOrderNo());
        // finishedTime arrives as a string of digits; it is parsed as a long and formatted with
        // the DateUtil.ymd_spot pattern, while a null or empty value shows a blank and is never
        // parsed.
        viewHolder.tv_item_sporadic_detail_order_time.setText(TextUtils.isEmpty(list.getFinishedTime()) ? "" :
                DateUtil.getDateString(Long.parseLong(list.getFinishedTime()), DateUtil.ymd_spot));
        viewHolder.tv_item_sporadic_detail_order_money.setText(list.getPaidMoney());
        viewHolder.tv_item_sporadic_detail_order_complete_people.setText(list.getFinishedUserName());
        //服务项目
        if (list.getItemList() != null && list.getItemList().size() > 0) {
            // The cast on getAdapter() is valid because the holder constructor installed a
            // SporadicBusinessOrderDetailServiceItemAdapter on this RecyclerView; the title and
            // the list are always shown or hidden together.
            viewHolder.recyclerview_item_sporadic_detail_order_service_item.setVisibility(View.VISIBLE);
            viewHolder.tv_item_sporadic_detail_order_service_item_title.setVisibility(View.VISIBLE);
            ((SporadicBusinessOrderDetailServiceItemAdapter) viewHolder.recyclerview_item_sporadic_detail_order_service_item.getAdapter()).setList(list.getItemList());
        } else {
            // Null and empty lists are treated alike and both views leave the layout. Setting GONE
            // explicitly matters because a recycled holder may still be VISIBLE from the previous
            // order it showed.
            viewHolder.recyclerview_item_sporadic_detail_order_service_item.setVisibility(View.GONE);
            viewHolder.tv_item_sporadic_detail_order_service_item_title.setVisibility(View.GONE);
        }
        //物料
        if (list.getMaterialList() != null && list.getMaterialList().size() > 0) {
            // Same pattern as the service items, using the material adapter the holder installed
            // in its constructor.
            viewHolder.recyclerview_item_sporadic_detail_order_material.setVisibility(View.VISIBLE);
            viewHolder.tv_item_sporadic_detail_order_material_title.setVisibility(View.VISIBLE);
            ((SporadicBusinessOrderDetailMaterialAdapter) viewHolder.recyclerview_item_sporadic_detail_order_material.getAdapter()).setList(list.getMaterialList());
        } else {
            viewHolder.recyclerview_item_sporadic_detail_order_material.setVisibility(View.GONE);
            viewHolder.tv_item_sporadic_detail_order_material_title.setVisibility(View.GONE);
        }
        //设置没有上下划线
        if (viewHolder.recyclerview_item_sporadic_detail_order_material.getVisibility() == View.GONE
                && viewHolder.recyclerview_item_sporadic_detail_order_service_item.getVisibility() == View.GONE) {
            // Reads the visibility set just above, so this step must stay after both sections.
            // With neither list, the separator line is INVISIBLE and keeps its space while the
            // bottom line is GONE and takes none; with either list present, both lines show.
            viewHolder.view_item_sporadic_detail_order_line.setVisibility(View.INVISIBLE);
            viewHolder.view_item_sporadic_detail_order_bottom_line.setVisibility(View.GONE);
        }else {
            viewHolder.view_item_sporadic_detail_order_line.setVisibility(View.VISIBLE);
            viewHolder.view_item_sporadic_detail_order_bottom_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-static inner class, so its constructor can reach the outer adapter's mContext when
     * building the nested lists.
     */
    class SporadicBusinessOrderDetailViewHolder extends RecyclerView.ViewHolder {
        //订单号
        TextView tv_item_sporadic_detail_order_number;
        //完成时间
        TextView tv_item_sporadic_detail_order_time;
        //实收金额
        TextView tv_item_sporadic_detail_order_money;
        //完成人员
        TextView tv_item_sporadic_detail_order_complete_people;
        //服务项目文字
        TextView tv_item_sporadic_detail_order_service_item_title;
        //服务项目内容
        RecyclerView recyclerview_item_sporadic_detail_order_service_item;
        //物料文字
        TextView tv_item_sporadic_detail_order_material_title;
        //物料项目内容
        RecyclerView recyclerview_item_sporadic_detail_order_material;
        //上下间隔线
        View view_item_sporadic_detail_order_line;
        //下划线
        View view_item_sporadic_detail_order_bottom_line;

        /**
         * Runs once per created row, not per bind, so the nested lists are set up only when
         * RecyclerView inflates a new row and are reused for every order bound to it afterwards.
         */
        public SporadicBusinessOrderDetailViewHolder(View itemView) {
            super(itemView);
            tv_item_sporadic_detail_order_number = itemView.findViewById(R.id.tv_item_sporadic_detail_order_number);
            tv_item_sporadic_detail_order_time = itemView.findViewById(R.id.tv_item_sporadic_detail_order_time);
            tv_item_sporadic_detail_order_money = itemView.findViewById(R.id.tv_item_sporadic_detail_order_money);
            tv_item_sporadic_detail_order_complete_people = itemView.findViewById(R.id.tv_item_sporadic_detail_order_complete_people);
            tv_item_sporadic_detail_order_service_item_title = itemView.findViewById(R.id.tv_item_sporadic_detail_order_service_item_title);
            recyclerview_item_sporadic_detail_order_service_item = itemView.findViewById(R.id.recyclerview_item_sporadic_detail_order_service_item);
            tv_item_sporadic_detail_order_material_title = itemView.findViewById(R.id.tv_item_sporadic_detail_order_material_title);
            recyclerview_item_sporadic_detail_order_material = itemView.findViewById(R.id.recyclerview_item_sporadic_detail_order_material);
            view_item_sporadic_detail_order_line = itemView.findViewById(R.id.view_item_sporadic_detail_order_line);
            view_item_sporadic_detail_order_bottom_line = itemView.findViewById(R.id.view_item_sporadic_detail_order_bottom_line);

            //服务项目
            RecyclerLinearLayoutManager layoutManager = new RecyclerLinearLayoutManager(SporadicBusinessOrderDetailAdapter.this.mContext,
                    RecyclerView.VERTICAL, false);
            // Each nested RecyclerView gets its own layout manager instance, because RecyclerView
            // rejects a layout manager already attached to another RecyclerView.
            recyclerview_item_sporadic_detail_order_service_item.setLayoutManager(layoutManager);
            // Both nested lists use identical divider arguments; changing one call without the
            // other makes the two sections look different.
            RycyclerviewDivider rycyclerviewDivider = new RycyclerviewDivider(SporadicBusinessOrderDetailAdapter.this.mContext,
                    0, 1, -1, false, false);
            recyclerview_item_sporadic_detail_order_service_item.addItemDecoration(rycyclerviewDivider);
            // The child adapter starts empty; onBindVH fills it with setList and relies on this
            // exact type when it casts getAdapter().
            SporadicBusinessOrderDetailServiceItemAdapter sporadicBusinessOrderDetailServiceItemAdapter = new SporadicBusinessOrderDetailServiceItemAdapter(SporadicBusinessOrderDetailAdapter.this.mContext);
            recyclerview_item_sporadic_detail_order_service_item.setAdapter(sporadicBusinessOrderDetailServiceItemAdapter);

            //物料
            RecyclerLinearLayoutManager materialLayoutManager = new RecyclerLinearLayoutManager(SporadicBusinessOrderDetailAdapter.this.mContext,
                    RecyclerView.VERTICAL, false);
            recyclerview_item_sporadic_detail_order_material.setLayoutManager(materialLayoutManager);
            RycyclerviewDivider MaterialrycyclerviewDivider = new RycyclerviewDivider(SporadicBusinessOrderDetailAdapter.this.mContext,
                    0, 1, -1, false, false);
            recyclerview_item_sporadic_detail_order_material.addItemDecoration(MaterialrycyclerviewDivider);
            SporadicBusinessOrderDetailMaterialAdapter sporadicBusinessOrderDetailMaterialAdapter = new SporadicBusinessOrderDetailMaterialAdapter(SporadicBusinessOrderDetailAdapter.this.mContext);
            // Same type that onBindVH casts the material list's adapter to, so the two must change
            // together.
            recyclerview_item_sporadic_detail_order_material.setAdapter(sporadicBusinessOrderDetailMaterialAdapter);
        }
    }
}
