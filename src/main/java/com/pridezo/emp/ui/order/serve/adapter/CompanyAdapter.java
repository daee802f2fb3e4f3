/*
 * Recycler adapter that shows company names and keeps one selected row, mPosition, starting at the
 * first row. Binding styles the selected name white, size 15 and bold, and all other names in a
 * faded color, size 13 and normal weight. A tap on another row moves the selection, reports that
 * row's company to the listener and redraws every row.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class CompanyAdapter extends BaseRecyclerViewAdapter<SvcCompanyInfoPo> {


    private Listener listener;
    private int mPosition=0;
    /**
     * Only stores the index; the caller must refresh the adapter for the new styling to show.
     */
    public void setPosition(int position) {
        this.mPosition = position;

    }
    public CompanyAdapter(Context mContext, Listener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The inflater argument is not used; one is built from mContext instead.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = !(layoutInflater instanceof LayoutInflater) ? layoutInflater.inflate(R.layout.item_company, parent, false)
                : XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int itemType, final SvcCompanyInfoPo bean) {
        ViewHolder vh = (ViewHolder) holder;
        // Both branches set color, size and weight, because a recycled holder keeps the styling of
        // the row it showed before.
        if(mPosition==position){
            vh.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            vh.tvName.setTextSize(15);
            vh.tvName.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);//加粗
        }else{
            vh.tvName.setTextColor(mContext.getResources().getColor(R.color.color_99ffffff));
            vh.tvName.setTextSize(13);
            vh.tvName.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);// 取消加粗
        }
        // Every occurrence of 有限公司 is removed from the displayed name, not only a trailing one.
        vh.tvName.setText(bean.getCompanyName().replace("有限公司",""));

        vh.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CompanyAdapter.class);
                // Tapping the already selected row changes nothing, but still makes the end call
                // so each enter call stays paired.
                if(position==mPosition){
                    MethodInfo.onClickEventEnd();
                    return;
                }
                setPosition(position);
                if (listener != null) {
                    listener.onClick(bean);
                }
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
    }


    public interface Listener {
        void onClick(SvcCompanyInfoPo bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = ((TextView) itemView.findViewById(R.id.tvName));
        }
    }


}
