/*
 * Binds one row of an excitation summary per ExcitationSummaryBean: a title built from the type
 * name, the amount, a progress bar driven by the amount percent and, when setShowDiff(true) was
 * called, a signed difference amount. Every view in the row is reset or rewritten on each bind, so
 * recycled rows do not carry values over from an earlier item.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationSummaryBean;

public class ExcitationSummaryAdapter extends BaseRecyclerViewAdapter<ExcitationSummaryBean> {

    /**
     * Read on every bind; toggling it affects only rows bound afterwards unless the list is
     * refreshed.
     */
    private boolean isShowDiff = false;

    public ExcitationSummaryAdapter(Context mContext) {
        super(mContext);
    }

    public void setShowDiff(boolean showDiff) {
        isShowDiff = showDiff;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        return new ViewHolder(mInflater.inflate(R.layout.item_excitation_summary, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ExcitationSummaryBean excitationSummaryBean) {
        ViewHolder viewHolder = (ViewHolder) holder;

        if (isShowDiff) {
            viewHolder.tv_item_excitation_summary_money_differ.setVisibility(View.VISIBLE);
            // Defaults to "0元" in the color_00a2d0 colour, which stays for a null or zero
            // difference; the branches below override it only for non-zero values.
            viewHolder.tv_item_excitation_summary_money_differ.setText(0 + "元");
            viewHolder.tv_item_excitation_summary_money_differ.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            if(excitationSummaryBean.getDifferenceAmount()!=null){
                // Positive values gain an explicit plus, e.g. 12.50 shows "+12.5元"; negative ones,
                // e.g. -3.00, show "-3元" in color_fb634a, the minus coming from toPlainString.
                if (excitationSummaryBean.getDifferenceAmount().doubleValue() > 0) {
                    viewHolder.tv_item_excitation_summary_money_differ.setText("+" + excitationSummaryBean.getDifferenceAmount().stripTrailingZeros().toPlainString() + "元");
                    viewHolder.tv_item_excitation_summary_money_differ.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                } else if (excitationSummaryBean.getDifferenceAmount().doubleValue() < 0) {
                    viewHolder.tv_item_excitation_summary_money_differ.setText(excitationSummaryBean.getDifferenceAmount().stripTrailingZeros().toPlainString() + "元");
                    viewHolder.tv_item_excitation_summary_money_differ.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                }
            }
        } else {
            viewHolder.tv_item_excitation_summary_money_differ.setVisibility(View.GONE);
        }

        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(excitationSummaryBean.getExcitateTypeName());
        // Only types 11 and 14 with a quantity get a count suffix, e.g. type name N and quantity 3
        // give "N（3次）".
        if (excitationSummaryBean.getQuantity() != null && ("11".equals(excitationSummaryBean.getExcitateType()) || "14".equals(excitationSummaryBean.getExcitateType()))) {
            sBuffer.append("（").append(excitationSummaryBean.getQuantity()).append("次").append("）");
        }

        viewHolder.tv_item_excitation_summary_title.setText(sBuffer.toString());
        // A null amount shows "0元"; otherwise trailing zeros are dropped, so 100.00 reads "100元".
        if (excitationSummaryBean.getAmount() != null) {
            viewHolder.tv_item_excitation_summary_money.setText(excitationSummaryBean.getAmount().stripTrailingZeros().toPlainString() + "元");
        } else {
            viewHolder.tv_item_excitation_summary_money.setText("0元");
        }
        // 进度条
        viewHolder.pgbar_item_excitation_summary.setProgress(0);
        // Reset to 0 first so a null percent does not leave a recycled row's progress in place;
        // intValue drops any fraction, e.g. 37.8 gives 37.
        if (excitationSummaryBean.getAmountPercent() != null) {
            viewHolder.pgbar_item_excitation_summary.setProgress(excitationSummaryBean.getAmountPercent().intValue());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_excitation_summary_money_differ, tv_item_excitation_summary_title, tv_item_excitation_summary_money;
        ProgressBar pgbar_item_excitation_summary;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_excitation_summary_money_differ = (TextView) itemView.findViewById(R.id.tv_item_excitation_summary_money_differ);
            tv_item_excitation_summary_title = (TextView) itemView.findViewById(R.id.tv_item_excitation_summary_title);
            tv_item_excitation_summary_money = (TextView) itemView.findViewById(R.id.tv_item_excitation_summary_money);
            pgbar_item_excitation_summary = (ProgressBar) itemView.findViewById(R.id.pgbar_item_excitation_summary);
        }
    }
}
