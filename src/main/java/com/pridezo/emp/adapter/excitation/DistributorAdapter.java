/*
 * Renders a list of distributor employees, each row showing name and mobile, a store name, and a
 * bind or unbind action label chosen from the row's bind status. The base adapter calls
 * onCreateViewHolder to inflate item_distributor_bind and onBindVH to fill each row from its
 * DistributorBean. Tapping the action label reports only the row position to a
 * DistributorAdapterListener registered through the setter, so the caller decides what binding or
 * unbinding means.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.DistributorBean;

public class DistributorAdapter extends BaseRecyclerViewAdapter<DistributorBean> {

    /**
     * Optional; while it is null, taps on the action label do nothing.
     */
    private DistributorAdapterListener mListener;

    public void setDistributorAdapterListener(DistributorAdapterListener DistributorAdapterListener) {
        mListener = DistributorAdapterListener;
    }

    public DistributorAdapter(Context ctx)
    {
        super(ctx);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_distributor_bind, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_distributor_message;
        TextView tv_item_distributor_bind;
        TextView tv_item_distributor_bind_shop;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_distributor_message=(TextView)itemView.findViewById(R.id.tv_item_distributor_message);
            tv_item_distributor_bind=(TextView)itemView.findViewById(R.id.tv_item_distributor_bind);
            tv_item_distributor_bind_shop=(TextView)itemView.findViewById(R.id.tv_item_distributor_bind_shop);
        }
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final DistributorBean distributorBean) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Name and mobile are joined with " | "; a null part is printed as "null" by Java string
        // concatenation.
        viewHolder.tv_item_distributor_message.setText(distributorBean.getEmployeeName()+" | "+ distributorBean.getEmployeeMobile());

        viewHolder.tv_item_distributor_bind_shop.setText(distributorBean.getStoreName());

        //店铺绑定状态：0否 1是
        if("1".equals(distributorBean.getBindStatus()))
        {
            // Only the exact string "1" counts as bound and gets the unbind label; null or any
            // other value, such as "0", falls to the bind label.
            viewHolder.tv_item_distributor_bind.setText("去解绑");
        }else {
            viewHolder.tv_item_distributor_bind.setText("去绑定");

        }

        // A fresh listener is set on every bind so a recycled holder reports the position of the
        // row it now shows, not the row it was first made for.
        viewHolder.tv_item_distributor_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.Bind(position);
                }
            }
        });
    }

    /**
     * Callback for the action label; it gets the position captured at bind time and must look up
     * the bean itself.
     */
    public interface DistributorAdapterListener {
        public void Bind(int position);

    }
}
