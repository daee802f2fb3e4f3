/*
 * Renders a sectioned list of DialogMerchantMeterRelateBean items in two kinds of row: header rows
 * (view type 1) and checkable content rows (view type 2). The type comes from each bean's
 * getViewType. The bean's dataType, 1, 2 or 3, chooses the header label (设备, 设施 or 隐患) and which
 * nested object fills a content row. A content row counts as checked when the inherited
 * mSelecteMap holds a non-null value under its position as a string. This class only reads that
 * map and never writes it.
 */
package com.pridezo.emp.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.bean.DialogMerchantMeterRelateBean;

public class DialogMerchantMeterRelateAdapter extends BaseRecyclerViewAdapter<DialogMerchantMeterRelateBean> {

    public DialogMerchantMeterRelateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is taken straight from the bean, so every item must carry 1 or 2 for
        // onCreateViewHolder to find a layout.
        return mList.get(position).getViewType();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // Only types 1 and 2 have layouts here: 1 is the section title row and 2 is the selectable
        // content row.
        switch (viewType) {
            case 1:
                return new TitleViewHolder(mInflater.inflate(R.layout.dialog_merchant_meter_relate_item_title, parent, false));
            case 2:
                return new ContentViewHolder(mInflater.inflate(R.layout.dialog_merchant_meter_relate_item_content, parent, false));
            default:
                return null;
        }

    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, DialogMerchantMeterRelateBean t) {
        // Branches on the view type recomputed from the bean at this position, so the holder cast
        // below matches the holder that onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case 1:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The title is cleared first, so a recycled header whose dataType is not 1, 2 or 3
                // shows empty text rather than a stale label.
                titleViewHolder.tv_item_dialog_merchant_title.setText("");
                if (getItem(position).getDataType() == 1) {
                    titleViewHolder.tv_item_dialog_merchant_title.setText("设备");
                } else if (getItem(position).getDataType() == 2) {
                    titleViewHolder.tv_item_dialog_merchant_title.setText("设施");
                } else if (getItem(position).getDataType() == 3) {
                    titleViewHolder.tv_item_dialog_merchant_title.setText("隐患");
                }
                // The extra view in the header is hidden only at position 0. With headers at
                // positions 0 and 4, it is gone at 0 and visible at 4.
                if (position == 0) {
                    titleViewHolder.view_item_dialog_merchant_title.setVisibility(View.GONE);
                } else {
                    titleViewHolder.view_item_dialog_merchant_title.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                // The key is the position turned into a string, so position 3 looks up "3". A null
                // value gives the grey icon and grey text colours, and any other value gives the
                // blue set.
                if (mSelecteMap.get(position + "") == null) {
                    contentViewHolder.cb_item_merchant_meter_relate_content.setImageResource(R.mipmap.icon_select_acacac);
                    contentViewHolder.tv_dialog_merchant_content.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    contentViewHolder.tv_dialog_merchant_content_desc.setTextColor(mContext.getResources().getColor(R.color.color_cc666666));

                } else {
                    contentViewHolder.cb_item_merchant_meter_relate_content.setImageResource(R.mipmap.icon_selected_00a2d0);
                    contentViewHolder.tv_dialog_merchant_content.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                    contentViewHolder.tv_dialog_merchant_content_desc.setTextColor(mContext.getResources().getColor(R.color.color_cc00a2d0));
                }
                // The text and the visibility of the description are reset before the dataType
                // branch. This stops a recycled row from keeping an earlier hidden-danger
                // description, since only dataType 3 shows it again.
                contentViewHolder.tv_dialog_merchant_content.setText("");
                contentViewHolder.tv_dialog_merchant_content_desc.setText("");
                contentViewHolder.tv_dialog_merchant_content_desc.setVisibility(View.GONE);
                // For dataType 1 and 2, the text is a type-code lookup in the map that
                // BaseApplication returns for the device or facility map code. The matching nested
                // object, getEquipmentInfoPo or getEmpMdFacilitiesPo, is dereferenced without a
                // check.
                if (t.getDataType() == 1) {
                    // 设备
                    contentViewHolder.tv_dialog_merchant_content.setText(DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()),t.getEquipmentInfoPo().getEquipmentType()));
                } else if (t.getDataType() == 2) {
                    // 设施
                    contentViewHolder.tv_dialog_merchant_content.setText(FacilityType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_FACILITY.getmCode()),
                            t.getEmpMdFacilitiesPo().getFacilitiesType()));
                } else if (t.getDataType() == 3) {
                    // 隐患
                    contentViewHolder.tv_dialog_merchant_content.setText(t.getSvcHiddenDangerInfoPo().getHiddenDangerContent());
                    // Hidden-danger rows are the only rows that use the second line: the content
                    // goes on the first line and the description below it.
                    contentViewHolder.tv_dialog_merchant_content_desc.setText(t.getSvcHiddenDangerInfoPo().getHiddenDangerDesc());
                    contentViewHolder.tv_dialog_merchant_content_desc.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    /**
     * Overrides the base adapter's isDoubleClick hook to return false for this list.
     */
    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    /**
     * Header holder: the label text plus the extra view that onBindVH hides on the first row.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_dialog_merchant_title;
        View view_item_dialog_merchant_title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            view_item_dialog_merchant_title = itemView.findViewById(R.id.view_item_dialog_merchant_title);
            tv_item_dialog_merchant_title = itemView.findViewById(R.id.tv_item_dialog_merchant_title);
        }
    }

    /**
     * Content holder: the main text, the optional description line, and the ImageView used as a
     * check mark.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView tv_dialog_merchant_content;
        TextView tv_dialog_merchant_content_desc;
        ImageView cb_item_merchant_meter_relate_content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_dialog_merchant_content = itemView.findViewById(R.id.tv_dialog_merchant_content);
            tv_dialog_merchant_content_desc = itemView.findViewById(R.id.tv_dialog_merchant_content_desc);
            cb_item_merchant_meter_relate_content = itemView.findViewById(R.id.cb_item_merchant_meter_relate_content);
        }
    }
}
