/*
 * Shows each plan detail row with a task-type name, the service address and a state label. The
 * label is first taken from the personal plan state, then replaced with 已下载 when the service
 * reports the row's task detail id, so that check must stay after the state mapping. Recycled rows
 * are reused through the ViewHolder tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MyPlanDetailsBean;
import com.pridezo.emp.common.factory.ServiceFactory;

public class MyPlanDetailsAdapter extends MyBaseAdapter<MyPlanDetailsBean> {

    /**
     * Obtained from ServiceFactory once, when the adapter is created, then queried for every bound
     * row.
     */
    private IUserLevelTaskDetailService iUserLevelTaskDetailService = ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);

    public MyPlanDetailsAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        TextView tv_name;
        TextView tv_address;
        TextView tv_applicationstate;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                view = inflater.inflate(R.layout.item_my_plan_details, null);
            } else {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.item_my_plan_details, null);
            }
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_applicationstate = (TextView) view.findViewById(R.id.tv_applicationstate);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        MyPlanDetailsBean item = getItem(position);
        int taskType = item.getTaskType();
        // Types 1 to 4 have their own names, and any other value, including 0, falls through to
        // 其他任务. Every branch writes text, so a recycled row never keeps a stale name.
        if (taskType == 1) {
            holder.tv_name.setText("计划安检");
        } else if (taskType == 2) {
            holder.tv_name.setText("专项安检");
        } else if (taskType == 3) {
            holder.tv_name.setText("集中换表");
        } else if (taskType == 4) {
            holder.tv_name.setText("集中置换");
        } else {
            holder.tv_name.setText("其他任务");
        }
        holder.tv_address.setText(item.getServeAddr());
        // Only states 0, 1 and 2 have a label here. Any other value clears the TextView.
        if (item.getPersonalPlanState() == 0) {
            holder.tv_applicationstate.setText("已分配");
        } else if (item.getPersonalPlanState() == 1) {
            holder.tv_applicationstate.setText("已计划");
        } else if (item.getPersonalPlanState() == 2) {
            holder.tv_applicationstate.setText("已完成");
        } else {
            holder.tv_applicationstate.setText("");
        }


        // Runs on each bind after the state mapping, so a true result overrides whichever state
        // label was set; a false result leaves that label as it is.
        if(iUserLevelTaskDetailService.findUserLevelTaskDetailId(item.getUserLevelTaskDetailId())){
            holder.tv_applicationstate.setText("已下载");
        }

        return view;
    }
}
