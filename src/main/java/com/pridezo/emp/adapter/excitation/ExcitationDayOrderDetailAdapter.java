/*
 * Lists one day's commission orders, one row per order with finish time, order number, address,
 * commission amount, a second amount from getFirstAmount, and a nested list of the order's service
 * items. Each ViewHolder builds its own nested RecyclerView with a vertical layout, a white
 * divider and an ExcitationOrderDetailServiceAdapter once. onBindVH later reaches that same
 * adapter through getAdapter() to hand it the row's item list. Visibility is reset on every bind
 * before parts are hidden, since holders are recycled between orders. A tap on any service item is
 * forwarded as a click on the whole order row through mListener.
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

public class ExcitationDayOrderDetailAdapter extends  BaseRecyclerViewAdapter<ExcitationOrderDetailBean> {

    public ExcitationDayOrderDetailAdapter(Context ctx)
    {
        super(ctx);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_excitation_day_order_detail, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_excitation_order_detail_orderno;
        TextView tv_item_excitation_order_detail_address;
        TextView tv_item_excitation_order_detail_money;
        RecyclerView rcview_item_excitation_order_detail_service;
        TextView tv_item_excitation_order_detail_time;
        TextView tv_item_excitation_order_detail_firstAmount;
        TextView tv_item_excitation_order_detail_orderno_line;

        public ViewHolder(View itemView) {
            super(itemView);
            rcview_item_excitation_order_detail_service=(RecyclerView)itemView.findViewById(R.id.rcview_item_excitation_order_detail_service);
            tv_item_excitation_order_detail_time=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_time);
            tv_item_excitation_order_detail_orderno=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_orderno);
            tv_item_excitation_order_detail_address=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_address);
            tv_item_excitation_order_detail_money=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_money);
            tv_item_excitation_order_detail_firstAmount=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_firstAmount);
            tv_item_excitation_order_detail_orderno_line=(TextView)itemView.findViewById(R.id.tv_item_excitation_order_detail_orderno_line);

            // The nested list's layout, decoration and adapter are set up once per holder; adding
            // the decoration in onBindVH instead would stack another divider each time the holder
            // is rebound.
            LinearLayoutManager manager=new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
            rcview_item_excitation_order_detail_service.setLayoutManager(manager);

            RycyclerviewDivider divider = new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, Color.WHITE);
            rcview_item_excitation_order_detail_service.addItemDecoration(divider);

            // onBindVH casts getAdapter() back to ExcitationOrderDetailServiceAdapter, so using a
            // different adapter type here would make that cast fail at bind time.
            ExcitationOrderDetailServiceAdapter adapter=new ExcitationOrderDetailServiceAdapter(mContext);
            rcview_item_excitation_order_detail_service.setAdapter(adapter);

        }
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, ExcitationOrderDetailBean excitationOrderDetailBean) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // All three views are made visible first because a recycled holder may still carry GONE
        // from an earlier order of category "13" or one with an empty address.
        viewHolder.tv_item_excitation_order_detail_orderno.setVisibility(View.VISIBLE);
        viewHolder.tv_item_excitation_order_detail_orderno_line.setVisibility(View.VISIBLE);
        viewHolder.tv_item_excitation_order_detail_address.setVisibility(View.VISIBLE);
        // Order category "13" hides the order number, its line and the address, whatever the
        // address holds.
        if("13".equals(excitationOrderDetailBean.getOrderCat()))
        {
            viewHolder.tv_item_excitation_order_detail_orderno.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_orderno_line.setVisibility(View.GONE);
            viewHolder.tv_item_excitation_order_detail_address.setVisibility(View.GONE);
        }

        // The finish time is read as epoch milliseconds; zero or a negative value clears the text
        // so a recycled row never shows the previous order's time.
        if(excitationOrderDetailBean.getFinishTime()>0) {
            viewHolder.tv_item_excitation_order_detail_time.setText(DateUtils.format(new Date(excitationOrderDetailBean.getFinishTime()), DateUtils.hhmmPattern));
        }else {
            viewHolder.tv_item_excitation_order_detail_time.setText("");
        }
        viewHolder.tv_item_excitation_order_detail_orderno.setText(excitationOrderDetailBean.getOrderNo());
        // A null or empty address hides the view, but the text is still set below so the view
        // never keeps an older address.
        if(TextUtils.isEmpty(excitationOrderDetailBean.getAddress()))
        {
            viewHolder.tv_item_excitation_order_detail_address.setVisibility(View.GONE);
        }
        viewHolder.tv_item_excitation_order_detail_address.setText(excitationOrderDetailBean.getAddress());

        // Commission text ends in "元，" because the first-amount text follows it: 12.50 shows
        // "+12.5元，" and -3.00 shows "-3元，", while a null amount shows "0元" with neither a sign nor
        // the trailing comma.
        if (excitationOrderDetailBean.getCommissionAmount()!= null) {
            // Any value that is not negative, zero included, gets a leading "+".
            if(excitationOrderDetailBean.getCommissionAmount().doubleValue()<0)
            {
                viewHolder.tv_item_excitation_order_detail_money.setText(excitationOrderDetailBean.getCommissionAmount().stripTrailingZeros().toPlainString() + "元，");
            }else {
                viewHolder.tv_item_excitation_order_detail_money.setText("+" +excitationOrderDetailBean.getCommissionAmount().stripTrailingZeros().toPlainString() + "元，");
            }
        } else {
            viewHolder.tv_item_excitation_order_detail_money.setText("0元");
        }

        // Same sign rule as the commission but without the trailing comma, so 5.0 becomes "+5元"
        // and null becomes "0元".
        if (excitationOrderDetailBean.getFirstAmount()!= null) {
            if(excitationOrderDetailBean.getFirstAmount().doubleValue()<0)
            {
                viewHolder.tv_item_excitation_order_detail_firstAmount.setText(excitationOrderDetailBean.getFirstAmount().stripTrailingZeros().toPlainString() + "元");
            }else {
                viewHolder.tv_item_excitation_order_detail_firstAmount.setText("+" +excitationOrderDetailBean.getFirstAmount().stripTrailingZeros().toPlainString() + "元");
            }
        } else {
            viewHolder.tv_item_excitation_order_detail_firstAmount.setText("0元");
        }



        // A null or empty item list hides the nested list; otherwise the nested adapter gets the
        // new list and a new click listener on every bind.
        if(excitationOrderDetailBean.getItemList()!=null&&excitationOrderDetailBean.getItemList().size()>0) {
            viewHolder.rcview_item_excitation_order_detail_service.setVisibility(View.VISIBLE);
            ((ExcitationOrderDetailServiceAdapter) viewHolder.rcview_item_excitation_order_detail_service.getAdapter()).setList(excitationOrderDetailBean.getItemList());

            ((ExcitationOrderDetailServiceAdapter) viewHolder.rcview_item_excitation_order_detail_service.getAdapter()).setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int listPositionService) {
                    // The tapped service index listPositionService is not used: any service tap
                    // reports the outer order position captured at bind time, and nothing happens
                    // while mListener is null.
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }else {
            viewHolder.rcview_item_excitation_order_detail_service.setVisibility(View.GONE);
        }

    }


}
