/*
 * Adapter that shows TaskBillBean entries as task bill rows: task type description, an optional
 * label, a 商 or 民 tag, the task name, the start-to-end period and the counts of all, finished and
 * planned households. Timestamps arrive as strings of epoch milliseconds and are formatted by
 * parseToDate. Recycled rows reuse the ViewHolder kept in the view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.TaskBillBean;
import com.pridezo.emp.widgets.assembly.LabelView1;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 任务单adapter
 *
 */
public class TaskBillAdapter extends MyBaseAdapter<TaskBillBean> {
    private final String TAG = TaskBillAdapter.class.getSimpleName();

    public TaskBillAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_task_bill, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_all_task = (TextView) convertView.findViewById(R.id.tv_all_task);
            holder.tv_finish_task = (TextView) convertView.findViewById(R.id.tv_finish_task);
            holder.tv_plan_task = (TextView) convertView.findViewById(R.id.tv_plan_task);
            holder.tv_no_check = (LabelView1) convertView.findViewById(R.id.tv_no_check);
            holder.labelView1_type = (LabelView1) convertView.findViewById(R.id.labelView1_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TaskBillBean item = getItem(position);
        int taskType = item.getTaskType();
        String name = TaskType.getTaskType(taskType).getDesc();
        holder.tv_name.setText(name);
        // The label is hidden when it is null, empty or the literal text "null"; calling equals on
        // the constant first keeps a null label from throwing.
        if (!"null".equals(item.getTaskLabel()) && !TextUtils.isEmpty(item.getTaskLabel())) {
            holder.tv_no_check.setVisibility(View.VISIBLE);
            holder.tv_no_check.setText(item.getTaskLabel());
        } else {
            holder.tv_no_check.setVisibility(View.GONE);
        }
        // Only the attribute "2" shows 商; null, empty and every other value show 民.
        if ("2".equals(item.getTaskAttribute())) {
            holder.labelView1_type.setText("商");
        } else {
            holder.labelView1_type.setText("民");
        }
        String taskName = item.getTaskName();
        holder.tv_type.setText(taskName);
        // Both times must be numeric strings; a null or non-numeric value makes parseToDate throw,
        // and the row fails to bind.
        String startTime = parseToDate(item.getTaskStartTime());
        String endTime = parseToDate(item.getTaskEndTime());
        holder.tv_date.setText("时间周期：" + startTime + "-" + endTime);
        holder.tv_all_task.setText("全部任务：" + item.getTaskNum() + " 户");
        holder.tv_finish_task.setText("已完成：" + item.getTaskFinishNum() + " 户");
        String planTaskNum = "已计划：<font color=\"#ee8b49\">" + item.getTaskPlanNum() + "</font> 户";
        // The planned count is wrapped in a font tag so that Html.fromHtml colors just that
        // number.
        holder.tv_plan_task.setText(Html.fromHtml(planTaskNum));

        return convertView;
    }

    /**
     * Parses the string as epoch milliseconds with new Long and formats it as year.month.day in
     * the device's default time zone; for example, "86400000" gives "1970.01.02" when that zone is
     * UTC. A new SimpleDateFormat is made on every call, so calls share no formatter state.
     */
    public static String parseToDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        long lt = new Long(time);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    public class ViewHolder {
        TextView tv_name;
        TextView tv_date;// 时间周期
        TextView tv_type;
        TextView tv_all_task; // 全部的户数
        TextView tv_finish_task; // 以完成
        TextView tv_plan_task;
        LabelView1 tv_no_check;
        LabelView1 labelView1_type;
    }

}
