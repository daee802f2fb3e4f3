/*
 * Shows service companies as a list in which one item is selected. The selection index is kept in
 * the adapter and starts at the first item. A bound row at the selected position gets white, 15sp,
 * fake-bold text. Every other row gets white_60, 13sp, regular text. getSelecteItem returns the
 * bean at the stored index through getItem.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class OrderServicePriceCompanyAdapter extends BaseRecyclerViewAdapter<EmpSvcCompanyInfoPo> {

    /**
     * An index into the adapter's list. The setter does not refresh any rows, so callers must
     * notify the adapter before the highlight moves on screen.
     */
    private int mSelectePosition = 0;

    public OrderServicePriceCompanyAdapter(Context mContext) {
        super(mContext);
    }

    public void setSelectePosition(int position) {
        this.mSelectePosition = position;
    }

    public int getSelectePosition() {
        return mSelectePosition;
    }

    public EmpSvcCompanyInfoPo getSelecteItem() {
        return getItem(mSelectePosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        View convertView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The row is inflated with no parent, so layout params from the row layout's root are not
        // applied.
        convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_order_service_price_company, null);
        return new ViewHolderCompany(convertView);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final EmpSvcCompanyInfoPo svcCompanyInfoPo) {
        final ViewHolderCompany company = (ViewHolderCompany) holder;
        if (mSelectePosition == position) {
            company.compary_item_id.setTextColor(mContext.getResources()
                    .getColor(R.color.white));
            company.compary_item_id.setTextSize(15f);
            company.compary_item_id.getPaint().setFakeBoldText(true);
        } else {
            company.compary_item_id.setTextColor(mContext.getResources().getColor(R.color.white_60));
            company.compary_item_id.setTextSize(13f);
            company.compary_item_id.getPaint().setFakeBoldText(false);
        }
        // Every occurrence of "有限公司" is removed from the company name to shorten the label.
        company.compary_item_id.setText(svcCompanyInfoPo.getCompanyName().replace("有限公司", ""));
    }

    public static class ViewHolderCompany extends RecyclerView.ViewHolder {

        public TextView compary_item_id;

        public ViewHolderCompany(View itemView) {
            super(itemView);
            compary_item_id = (TextView) itemView.findViewById(R.id.compary_item_id);

        }

    }
}
