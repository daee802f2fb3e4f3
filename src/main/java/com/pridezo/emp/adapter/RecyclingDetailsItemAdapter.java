/*
 * Shows material recycling detail rows from RecycDetailsPo.DataBean: material number, name,
 * recovered and actual quantities with their unit. A defect label appears only for stock type "1"
 * records that carry a decrease number. Views are cached in a holder stored as the row's tag and
 * rebound on every call.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.RecycDetailsPo;
import com.pridezo.emp.widgets.assembly.LabelView1;

public class RecyclingDetailsItemAdapter extends MyBaseAdapter<RecycDetailsPo.DataBean> {


    public RecyclingDetailsItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // The returned row is either newly inflated with its holder tagged, or the recycled
        // convertView with the holder read back.
        View mContentView;
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                mContentView = inflater.inflate(R.layout.layout_recycling_details_item, null);
            }else{
                mContentView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_recycling_details_item, null);
            }
            mViewHolder.tv_recycling_material_number = (TextView) mContentView.findViewById(R.id.tv_recycling_material_number);
            mViewHolder.tv_recycling_details_name = (TextView) mContentView.findViewById(R.id.tv_recycling_details_name);
            mViewHolder.tv_recycling_details_recovered_quantity = (TextView) mContentView.findViewById(R.id.tv_recycling_details_recovered_quantity);
            mViewHolder.tv_recycling_details_true_quantity = (TextView) mContentView.findViewById(R.id.tv_recycling_details_true_quantity);
            mViewHolder.label_view1 = (LabelView1) mContentView.findViewById(R.id.label_view1);
            mContentView.setTag(mViewHolder);
        } else {
            mContentView = convertView;
            mViewHolder = (ViewHolder) mContentView.getTag();
        }
        RecycDetailsPo.DataBean recycDetails = getItem(position);
        // Prefixing "" turns the values into text; a null value is shown as "null".
        mViewHolder.tv_recycling_material_number.setText("" + recycDetails.getMaterialNo());
        mViewHolder.tv_recycling_details_name.setText("" + recycDetails.getMaterialName());
        // Each count is followed directly by the unit name with no separator, e.g. 5 and "个" give
        // "5个".
        mViewHolder.tv_recycling_details_recovered_quantity.setText(recycDetails.getActualReclaimCount() + recycDetails.getUnitName());

        mViewHolder.tv_recycling_details_true_quantity.setText(recycDetails.getToolsMaterialCount() + recycDetails.getUnitName());
        // The label is hidden on every bind first, so a recycled row never keeps a label from an
        // earlier record.
        mViewHolder.label_view1.setVisibility(View.GONE);
        // Shows "含不良品" followed by the count and unit, e.g. decrease number "2" with unit "个"
        // gives "含不良品2个". This happens only when the stock type is exactly "1" and the decrease
        // number is non-empty; a null stock type fails the equals check.
        if ("1".equals(recycDetails.getStockType()) && !TextUtils.isEmpty(recycDetails.getDecreaseNum())) {
            mViewHolder.label_view1.setVisibility(View.VISIBLE);
            mViewHolder.label_view1.setText("含不良品" + recycDetails.getDecreaseNum() + recycDetails.getUnitName());
        }
        return mContentView;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class ViewHolder {
        TextView tv_recycling_material_number;
        TextView tv_recycling_details_name;
        TextView tv_recycling_details_recovered_quantity;
        TextView tv_recycling_details_true_quantity;
        TextView tv_recycling_details_true_unit;
        LabelView1 label_view1;
    }

}
