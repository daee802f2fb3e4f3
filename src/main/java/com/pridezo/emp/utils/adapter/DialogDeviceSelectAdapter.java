/*
 * Shows EmpEquipmentInfoPo records as rows of product name, brand and equipment code, each beside
 * a title label. Only one row is highlighted: the row whose position equals the inherited
 * mSelectPositon. All six text views in that row are coloured color_00a2d0, and all other rows get
 * color_666666. The selection index lives in the base adapter, not here, so the colours only
 * change when a row is bound again.
 */
package com.pridezo.emp.utils.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DialogDeviceSelectAdapter extends BaseRecyclerViewAdapter<EmpEquipmentInfoPo> {

    public DialogDeviceSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // Inflates item_dialog_device_select without attaching it, because RecyclerView adds the
        // row to the parent itself.
        return new DialogDeviceSelectViewHolder(mInflater.inflate(R.layout.item_dialog_device_select, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, EmpEquipmentInfoPo empEquipmentInfoPo) {
        DialogDeviceSelectViewHolder deviceSelectHolder = (DialogDeviceSelectViewHolder) holder;
        // TextUtils.isEmpty treats null and "" alike, so a missing product name, brand or code
        // shows "无" instead of a blank. The code line below writes the same test negated, with the
        // branches swapped.
        deviceSelectHolder.tv_item_dialog_device_select_product_name.setText(TextUtils.isEmpty(empEquipmentInfoPo.getProductName()) ? "无" : empEquipmentInfoPo.getProductName());
        deviceSelectHolder.tv_item_dialog_device_select_brand.setText(TextUtils.isEmpty(empEquipmentInfoPo.getBrand()) ? "无" : empEquipmentInfoPo.getBrand());
        deviceSelectHolder.tv_item_dialog_device_select_code.setText(!TextUtils.isEmpty(empEquipmentInfoPo.getEquipCodeNo()) ? empEquipmentInfoPo.getEquipCodeNo() : "无");

        // Both branches colour all six views, titles included, because holders are recycled. A row
        // drawn as selected earlier must be reset when it is reused for another position. For
        // example, with mSelectPositon 2, row 2 turns color_00a2d0 and rows 0, 1 and 3 are painted
        // color_666666.
        if (mSelectPositon == position) {
            deviceSelectHolder.tv_item_dialog_device_select_product_name.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            deviceSelectHolder.tv_item_dialog_device_select_product_name_title.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            deviceSelectHolder.tv_item_dialog_device_select_brand.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            deviceSelectHolder.tv_item_dialog_device_select_brand_title.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            deviceSelectHolder.tv_item_dialog_device_select_code.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            deviceSelectHolder.tv_item_dialog_device_select_code_title.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            deviceSelectHolder.tv_item_dialog_device_select_product_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            deviceSelectHolder.tv_item_dialog_device_select_product_name_title.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            deviceSelectHolder.tv_item_dialog_device_select_brand.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            deviceSelectHolder.tv_item_dialog_device_select_brand_title.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            deviceSelectHolder.tv_item_dialog_device_select_code.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            deviceSelectHolder.tv_item_dialog_device_select_code_title.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Caches the three value views and their three title labels once per inflated row, so binding
     * does no findViewById lookups.
     */
    class DialogDeviceSelectViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_dialog_device_select_product_name;
        TextView tv_item_dialog_device_select_brand;
        TextView tv_item_dialog_device_select_code;
        TextView tv_item_dialog_device_select_product_name_title;
        TextView tv_item_dialog_device_select_brand_title;
        TextView tv_item_dialog_device_select_code_title;

        public DialogDeviceSelectViewHolder(View itemView) {
            super(itemView);
            tv_item_dialog_device_select_product_name = itemView.findViewById(R.id.tv_item_dialog_device_select_product_name);
            tv_item_dialog_device_select_brand = itemView.findViewById(R.id.tv_item_dialog_device_select_brand);
            tv_item_dialog_device_select_code = itemView.findViewById(R.id.tv_item_dialog_device_select_code);
            tv_item_dialog_device_select_product_name_title = itemView.findViewById(R.id.tv_item_dialog_device_select_product_name_title);
            tv_item_dialog_device_select_brand_title = itemView.findViewById(R.id.tv_item_dialog_device_select_brand_title);
            tv_item_dialog_device_select_code_title = itemView.findViewById(R.id.tv_item_dialog_device_select_code_title);
        }
    }
}
