/*
 * Lists commission orders with the commission time, order number, address, signed commission
 * amount and a nested list of service items per order. Each ViewHolder creates its nested
 * RecyclerView's vertical layout, white divider and ExcitationOrderDetailServiceAdapter once.
 * onBindVH reuses that adapter through getAdapter() to pass in the row's item list. Visibility of
 * the number, its line and the address is reset on every bind before the category and address
 * rules hide them. A tap on any service item is reported as a click on the outer order row through
 * mListener.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationOrderDetailBean;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.Date;

public class ExcitationOrderDetailAdapter extends  BaseRecyclerViewAdapter<ExcitationOrderDetailBean> {

    public ExcitationOrderDetailAdapter(Context ctx)
    {
        super(ctx);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_excitation_order_detail, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_excitation_order_detail_orderno;
        TextView tv_item_excitation_order_detail_address;
        TextView tv_item_excitation_order_detail_money;
        RecyclerView rcview_item_excitation_order_detail_service;
        TextView tv_item_excitation_order_detail_time;
        TextView tv_item_excitation_order_detail_orderno_line;

        public ViewHolder(View itemView) {
            super(itemView);
            rcview_item_excitation_order_detail_service=(RecyclerView)itemView.findViewById(R.id.rcview_item_excitation_order_detail_service);
            tv_item_excitation_order_detail_time=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_time);
            tv_item_excitation_order_detail_orderno=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_orderno);
            tv_item_excitation_order_detail_address=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_address);
            tv_item_excitation_order_detail_money=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_money);
            tv_item_excitation_order_detail_orderno_line=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_orderno_line);

            // Done once per holder so rebinding never adds a second divider decoration or replaces
            // the nested adapter.
            LinearLayoutManager manager=new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
            rcview_item_excitation_order_detail_service.setLayoutManager(manager);

            RycyclerviewDivider divider = new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, Color.WHITE);
            rcview_item_excitation_order_detail_service.addItemDecoration(divider);

            // onBindVH depends on this exact adapter type, since it casts getAdapter() back to it.
            ExcitationOrderDetailServiceAdapter adapter=new ExcitationOrderDetailServiceAdapter(mContext);
            rcview_item_excitation_order_detail_service.setAdapter(adapter);

        }
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, ExcitationOrderDetailBean excitationOrderDetailBean) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // Reset first so a holder last used for a category "13" order or an empty address shows
        // these views again.
        viewHolder.tv_item_excitation_order_detail_orderno.setVisibility(View.VISIBLE);
        viewHolder.tv_item_excitation_order_detail_orderno_line.setVisibility(View.VISIBLE);
        viewHolder.tv_item_excitation_order_detail_address.setVisibility(View.VISIBLE);
        // Category "13" hides the order number, its line and the address even when an address is
        // present.
        if("13".equals(excitationOrderDetailBean.getOrderCat()))
        {
            viewHolder.tv_item_excitation_order_detail_orderno.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_orderno_line.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_address.setVisibility(View.GONE);
        }

        // This row shows the excitate time rather than a finish time, read as epoch milliseconds;
        // zero or less blanks the text.
        if(excitationOrderDetailBean.getExcitateTime()>0) {
            viewHolder.tv_item_excitation_order_detail_time.setText(DateUtils.format(new Date(excitationOrderDetailBean.getExcitateTime()), DateUtils.hhmmPattern));
        }else {
            viewHolder.tv_item_excitation_order_detail_time.setText("");
        }
        viewHolder.tv_item_excitation_order_detail_orderno.setText(excitationOrderDetailBean.getOrderNo());

        // A null or empty address hides the view; the text is set either way so no stale address
        // remains.
        if(TextUtils.isEmpty(excitationOrderDetailBean.getAddress()))
        {
            viewHolder.tv_item_excitation_order_detail_address.setVisibility(View.GONE);
        }
        viewHolder.tv_item_excitation_order_detail_address.setText(excitationOrderDetailBean.getAddress());

        // The amount loses trailing zeros and gets "+" unless negative, so 20.00 shows "+20元" and
        // -1.50 shows "-1.5元"; a null amount shows "0元".
        if (excitationOrderDetailBean.getCommissionAmount()!= null) {
            if(excitationOrderDetailBean.getCommissionAmount().doubleValue()<0)
            {
                viewHolder.tv_item_excitation_order_detail_money.setText(excitationOrderDetailBean.getCommissionAmount().stripTrailingZeros().toPlainString() + "元");
            }else {
                viewHolder.tv_item_excitation_order_detail_money.setText("+" +excitationOrderDetailBean.getCommissionAmount().stripTrailingZeros().toPlainString() + "元");
            }
        } else {
            viewHolder.tv_item_excitation_order_detail_money.setText("0元");
        }

        ((ExcitationOrderDetailServiceAdapter) viewHolder.rcview_item_excitation_order_detail_service.getAdapter()).setList(excitationOrderDetailBean.getItemList());

        ((ExcitationOrderDetailServiceAdapter) viewHolder.rcview_item_excitation_order_detail_service.getAdapter()).setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            // The nested list gets the row's item list and a new listener on every bind with no
            // visibility change; the tapped service index is ignored, the outer position captured
            // at bind time is reported, and nothing happens while mListener is null.
            @Override
            public void onItemClick(int listPositionService) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }


}
