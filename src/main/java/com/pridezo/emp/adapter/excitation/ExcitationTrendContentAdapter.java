/*
 * Renders each ExcitationTrendBean as a RecyclerView item whose width and image height are taken
 * directly from the bean, so the sizes are computed elsewhere and only applied here.
 * onCreateViewHolder inflates the item layout, and ViewHolder looks up its three views once.
 * onBindVH then sets the sizes and the amount and date text, and picks styles by comparing the
 * position with mSelectPositon from the base adapter. Every bind sets either the selected or the
 * unselected style in full, so a recycled holder never keeps a previous row's highlight.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationTrendBean;

public class ExcitationTrendContentAdapter extends BaseRecyclerViewAdapter<ExcitationTrendBean> {

    public ExcitationTrendContentAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        View view;
        // The parent is passed with attachToRoot false, so the root view gets layout params
        // generated by the RecyclerView without being added to it; onBindVH relies on those params
        // being non-null when it changes the width.
        if ( !( mInflater instanceof LayoutInflater))
        {
            view = mInflater.inflate(R.layout.item_excitation_trend_content,parent,false);
        } else {
            view = XMLParseInstrumentation.inflate(mInflater, R.layout.item_excitation_trend_content, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ExcitationTrendBean excitationTrendContentBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The same LayoutParams object is changed and set back, so the new width triggers a
        // relayout of the item.
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        layoutParams.width = excitationTrendContentBean.with;
        viewHolder.itemView.setLayoutParams(layoutParams);
        // The cast assumes the image's direct parent in the item layout is a RelativeLayout; any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewHolder.img_item_excitation_trend_content_view.getLayoutParams();
        layoutParams1.height = excitationTrendContentBean.height;
        viewHolder.img_item_excitation_trend_content_view.setLayoutParams(layoutParams1);
        // stripTrailingZeros followed by toPlainString drops redundant decimals without scientific
        // notation: 12.50 shows as 12.5, and 100.00 becomes 1E+2, which then prints as 100. A null
        // amount throws here.
        viewHolder.tv_item_excitation_trend_content_number.setText(""+excitationTrendContentBean.getAmount().stripTrailingZeros().toPlainString());
        // Concatenating with an empty string turns a null date text into the word null instead of
        // throwing.
        viewHolder.tv_item_excitation_trend_content_title.setText(""+excitationTrendContentBean.getExcitateDateText());


        // The selected item uses one colour resource for both the image background and the bold
        // number. Other items use a different background colour and a normal-weight number.
        if (mSelectPositon == position) {
            viewHolder.img_item_excitation_trend_content_view.setBackgroundResource(R.color.color_00a2d0);
            viewHolder.tv_item_excitation_trend_content_number.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            viewHolder.tv_item_excitation_trend_content_number.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            viewHolder.img_item_excitation_trend_content_view.setBackgroundResource(R.color.color_7bd684);
            viewHolder.tv_item_excitation_trend_content_number.setTextColor(mContext.getResources().getColor(R.color.color_09c01b));
            viewHolder.tv_item_excitation_trend_content_number.getPaint().setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Caches the image and both text views of the inflated item, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_item_excitation_trend_content_view;
        TextView tv_item_excitation_trend_content_number;
        TextView tv_item_excitation_trend_content_title;
        public ViewHolder(View itemView) {
            super(itemView);
            img_item_excitation_trend_content_view=itemView.findViewById(R.id.img_item_excitation_trend_content_view);
            tv_item_excitation_trend_content_number=itemView.findViewById(R.id.tv_item_excitation_trend_content_number);
            tv_item_excitation_trend_content_title=itemView.findViewById(R.id.tv_item_excitation_trend_content_title);
        }
    }
}
