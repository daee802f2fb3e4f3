/*
 * Shows service stations as a list in which one item is selected, keeping the selected index in
 * the adapter with a default of 0. The selected row gets white bold text on the
 * item_all_background drawable. Other rows get grey normal text on white. Only the row at position
 * 0 shows the left edge view. A station's new name is shown when it is set, and its plain station
 * name otherwise.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class OrderServicePriceStationAdapter extends BaseRecyclerViewAdapter<EmpSvcStationStorageBean> {

    /**
     * The index of the highlighted station, read on each bind and used by getSelecteItem. Changing
     * it does not redraw rows by itself.
     */
    private int mSelectePosition = 0;

    public OrderServicePriceStationAdapter(Context mContext) {
        super(mContext);
    }

    public void setSelectePosition(int position) {
        this.mSelectePosition = position;
    }

    public int getSelectePosition() {
        return mSelectePosition;
    }

    public EmpSvcStationStorageBean getSelecteItem() {
        return getItem(mSelectePosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_order_service_price_station, parent, false);
        return new ViewHolderCompany(convertView);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final EmpSvcStationStorageBean svcCompanyInfoPo) {
        final ViewHolderCompany company = (ViewHolderCompany) holder;
        if (mSelectePosition == position) {
            company.item_order_service_station_tv.setTextColor(mContext.getResources()
                    .getColor(R.color.white));
            company.item_order_service_station_tv.setBackgroundResource(R.drawable.item_all_background);
            company.item_order_service_station_tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            company.item_order_service_station_tv.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            company.item_order_service_station_tv.setBackgroundResource(R.color.white);
            company.item_order_service_station_tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // Rows are recycled, so the left view is hidden first and shown again only for the first
        // position.
        company.view_left.setVisibility(View.GONE);
        if (position == 0) {
            company.view_left.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty treats both null and "" as unset, and in either case the row falls
        // back to getStationName().
        company.item_order_service_station_tv.setText(TextUtils.isEmpty(svcCompanyInfoPo.getNewStationName()) ? svcCompanyInfoPo.getStationName() : svcCompanyInfoPo.getNewStationName());
    }

    public static class ViewHolderCompany extends RecyclerView.ViewHolder {

        private TextView item_order_service_station_tv;
        private View view_left;

        public ViewHolderCompany(View itemView) {
            super(itemView);
            item_order_service_station_tv = itemView.findViewById(R.id.item_order_service_station_tv);
            view_left = itemView.findViewById(R.id.view_left);
        }

    }
}
