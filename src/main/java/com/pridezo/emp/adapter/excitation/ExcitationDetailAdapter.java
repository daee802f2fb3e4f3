/*
 * Lists commission totals, one row per period, showing the period text and a signed amount in 元. A
 * right arrow appears only for one combination of list type and date type, which the caller sets
 * through setType and onBindVH reads for every row.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationDetailBean;

public class ExcitationDetailAdapter extends  BaseRecyclerViewAdapter<ExcitationDetailBean> {

    /**
     * Read as this.type in onBindVH because that method's own type parameter shadows it.
     */
    int type;
    int mDateType;

    public ExcitationDetailAdapter(Context ctx)
    {
        super(ctx);
    }
    /**
     * New values affect only rows bound afterwards; rows already on screen keep their arrow state
     * until they are rebound.
     */
    public void setType(int t,int dateType)
    {
        type=t;
        mDateType=dateType;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_excitation_detail, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_excitation_detail_title;
        TextView tv_item_excitation_detail_money;
        ImageView iv_right;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_excitation_detail_title=(TextView)itemView.findViewById(R.id.tv_item_excitation_detail_title);
            tv_item_excitation_detail_money=(TextView)itemView.findViewById(R.id.tv_item_excitation_detail_money);
            iv_right=(ImageView) itemView.findViewById(R.id.iv_right);
        }
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ExcitationDetailBean excitationDetailBean) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_item_excitation_detail_title.setText(excitationDetailBean.getExcitateDateText());
        // The arrow shows only when type is 2 and the date type is 22; any other pair, such as
        // type 2 with date type 21, hides it.
        if(this.type==2&&mDateType==22)
        {
            viewHolder.iv_right.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_right.setVisibility(View.GONE);
        }
        // Negative amounts keep their own minus sign and all others get "+", so 8.80 reads
        // "+8.8元"; a null amount reads "+0元", unlike the order lists, which show "0元".
        if (excitationDetailBean.getAmount() != null) {
            if(excitationDetailBean.getAmount().doubleValue()<0)
            {
                viewHolder.tv_item_excitation_detail_money.setText(excitationDetailBean.getAmount().stripTrailingZeros().toPlainString() + "元");
            }else {
                viewHolder.tv_item_excitation_detail_money.setText("+" +excitationDetailBean.getAmount().stripTrailingZeros().toPlainString() + "元");
            }
        } else {
            viewHolder.tv_item_excitation_detail_money.setText("+0元");

        }


    }
}
