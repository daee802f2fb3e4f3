/*
 * Shows RecyclerView items for machines that are close to or past expiry. onCreateViewHolder
 * inflates one item layout without attaching it to the parent. onBindVH gets the row's bean from
 * the base adapter and sets the name, a colored status label and a day count.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.BusinessMachineBean;

public class BusinessMachineAdapter extends BaseRecyclerViewAdapter<BusinessMachineBean> {
    public BusinessMachineAdapter(Context context) {
        super(context);
    }

    /**
     * Passing parent with attachToRoot false gives the item the RecyclerView's layout params and
     * leaves attaching it to the RecyclerView.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // inflate through the Welvilio agent so layout parsing is traced
        View itemView = inflater instanceof LayoutInflater
                ? XMLParseInstrumentation.inflate(inflater, R.layout.dialog_business_machine_item, parent, false)
                : inflater.inflate(R.layout.dialog_business_machine_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, BusinessMachineBean businessMachineBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(businessMachineBean.getName());

        String nameStr;
        String timeStr;
        // Only the exact status '即将超期' counts as expiring soon, and any other value, including
        // null, goes to the overdue branch because equals is called on the literal. For expireday
        // 3 the text reads '(3天后到期)' in the first case and '(已超期3天)' in the second.
        if ("即将超期".equals(businessMachineBean.getStatus())) {
            timeStr = "(" + businessMachineBean.getExpireday() + "天后到期)";
            viewHolder.tv_lable.setBackgroundResource(R.drawable.shape_bg_solid_ee8b49);
            nameStr = "将过期";
        } else {
            timeStr = "(已超期" + businessMachineBean.getExpireday() + "天)";
            viewHolder.tv_lable.setBackgroundResource(R.drawable.shape_bg_solid_fb634a);
            nameStr = "已过期";
        }
        viewHolder.tv_lable.setText(nameStr);
        viewHolder.tv_date.setText(timeStr);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_lable;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
