/*
 * Lists after-sale materials that can be picked, each with a checkbox and a quantity selector, and
 * mirrors a selection map in the base adapter keyed by material number. onBindVH shows the name,
 * the warranty end date and an optional last-replacement label. If the material is in the map, the
 * row is checked, shows the map's count and listens for count changes. Each change is written to
 * both the list item and the map entry before the listener's changeCount is called. Taps on the
 * top click area go only to itemClickView with the row position, which leaves selection changes to
 * the listener.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.emp.widgets.assembly.NumberSelectView;

import java.math.BigDecimal;

/**
 * 功能描述：售后服务料单搜索
 */

public class AfterSaleServiceSearchMaterialAdapter extends BaseRecyclerViewAdapter<EmpAfterSaleServiceMaterialInfoBean> {
    public AfterSaleServiceSearchMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        return new AfterSaleServiceSearchMaterialViewHolder(layoutInflater.inflate(R.layout.item_after_sale_service_search_material, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder vh, final int position, int itemType, final EmpAfterSaleServiceMaterialInfoBean empAfterSaleServiceMaterialInfoBean) {
        AfterSaleServiceSearchMaterialViewHolder viewHolder = (AfterSaleServiceSearchMaterialViewHolder) vh;
        viewHolder.tv_item_after_sale_service_search_material_name.setText(empAfterSaleServiceMaterialInfoBean.getMaterialNo() + empAfterSaleServiceMaterialInfoBean.getMaterialName());
        // Reads "质保期至：" ("warranty until:") followed by the date, or "无" when the date is null or
        // empty.
        viewHolder.tv_item_after_sale_service_search_material_date.setText("质保期至：" + (TextUtils.isEmpty(empAfterSaleServiceMaterialInfoBean.getAssuranceEndTime()) ? "无" : empAfterSaleServiceMaterialInfoBean.getAssuranceEndTime()));

        // Hidden first because holders are reused; a row with no last replacement date would
        // otherwise keep the previous row's label.
        viewHolder.layout_lable.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(empAfterSaleServiceMaterialInfoBean.getLastReplaceDate())) {
            viewHolder.layout_lable.setVisibility(View.VISIBLE);
            // The label reads "上次更换时间：" ("last replaced:") followed by the date string as given.
            viewHolder.label_view1.setText("上次更换时间：" + empAfterSaleServiceMaterialInfoBean.getLastReplaceDate());
        }

        //初始化数字选择器
        viewHolder.nsv_item_after_sale_service_search_material_count.setMaxNumber(new BigDecimal(10));
        // The quantity cap is fixed at 10. The bean's decimal scale goes to setPoinNumber and
        // defaults to 2 when null, so a scale of 0 allows only whole numbers.
        viewHolder.nsv_item_after_sale_service_search_material_count.setPoinNumber(empAfterSaleServiceMaterialInfoBean.getDecimalScale() != null ? empAfterSaleServiceMaterialInfoBean.getDecimalScale().intValue() : 2);

        // Selected branch: the displayed count comes from the map's entry for this material
        // number, not from the list item.
        if (mSelecteMap.get(empAfterSaleServiceMaterialInfoBean.getMaterialNo()) != null) {
            viewHolder.nsv_item_after_sale_service_search_material_count.setState(true);
            viewHolder.iv_item_after_sale_service_search_material.setChecked(true);
            viewHolder.nsv_item_after_sale_service_search_material_count.setNumberData(mSelecteMap.get(empAfterSaleServiceMaterialInfoBean.getMaterialNo()).getMaterialCount());
            viewHolder.nsv_item_after_sale_service_search_material_count.setNumberSelectViewListener(new NumberSelectView.NumberSelectViewListener() {
                @Override
                public void numberChange(BigDecimal number) {

                    // Writes to the item at the position captured at bind time and then to the map
                    // entry. The null check covers an entry removed from the map after this row
                    // was bound.
                    getItem(position).setMaterialCount(number);
                    if (mSelecteMap.get(empAfterSaleServiceMaterialInfoBean.getMaterialNo()) != null) {
                        mSelecteMap.get(empAfterSaleServiceMaterialInfoBean.getMaterialNo()).setMaterialCount(number);
                    }
                    // mListener is cast to AfterSaleServiceSearchMaterialListener, so the host
                    // must register that type or a ClassCastException is thrown.
                    if (mListener != null) {
                        ((AfterSaleServiceSearchMaterialListener) mListener).changeCount();
                    }
                }
            });
        } else {
            // Unselected branch: the selector gets setState(false) and shows the list item's own
            // count, and no change listener is attached here.
            viewHolder.nsv_item_after_sale_service_search_material_count.setState(false);
            viewHolder.iv_item_after_sale_service_search_material.setChecked(false);
            viewHolder.nsv_item_after_sale_service_search_material_count.setNumberData(empAfterSaleServiceMaterialInfoBean.getMaterialCount());
        }

        // Uses the captured bind position, so the host learns which row was tapped without reading
        // the checkbox.
        viewHolder.view_top_click_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    ((AfterSaleServiceSearchMaterialListener) mListener).itemClickView(position);
                }
            }
        });


    }

    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    class AfterSaleServiceSearchMaterialViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_after_sale_service_search_material_name;  //名称
        TextView tv_item_after_sale_service_search_material_date;  //质保期至
        NumberSelectView nsv_item_after_sale_service_search_material_count;//数量
        CheckBox iv_item_after_sale_service_search_material; //物料选择

        LinearLayout layout_lable;  //上次更换
        LabelView1 label_view1; //label的View

        /**
         * This view, not the checkbox, receives the click listener that forwards to itemClickView.
         */
        View view_top_click_cb;

        public AfterSaleServiceSearchMaterialViewHolder(View itemView) {
            super(itemView);
            tv_item_after_sale_service_search_material_name = itemView.findViewById(R.id.tv_item_after_sale_service_search_material_name);
            tv_item_after_sale_service_search_material_date = itemView.findViewById(R.id.tv_item_after_sale_service_search_material_date);
            nsv_item_after_sale_service_search_material_count = itemView.findViewById(R.id.nsv_item_after_sale_service_search_material_count);
            iv_item_after_sale_service_search_material = itemView.findViewById(R.id.iv_item_after_sale_service_search_material);
            layout_lable = itemView.findViewById(R.id.layout_lable);
            label_view1 = itemView.findViewById(R.id.label_view1);

            view_top_click_cb = itemView.findViewById(R.id.view_top_click_cb);
        }
    }

    /**
     * changeCount fires after a selected material's quantity has been written to both the item and
     * the map; itemClickView receives the position of a tapped row.
     */
    public interface AfterSaleServiceSearchMaterialListener extends OnRecyclerViewItemClickListener {
        void changeCount();

        void itemClickView(int position);
    }
}
