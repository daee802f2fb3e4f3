/*
 * Lists hidden-danger records, one row per EmpSvcHiddenDangerInfoPo: content name, attach name,
 * formatted improve date and improve status. Rows are reused through convertView with a ViewHolder
 * kept in the view's tag, so each bind must reset the marker image and the divider.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class TaskDetailSafeShangAdapter extends MyBaseAdapter<EmpSvcHiddenDangerInfoPo> {

    public TaskDetailSafeShangAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views come from the list's recycler, so the holder is built only for a newly inflated
        // row and is read back from its tag otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_elv_task_safe_child, null);
            holder = new ViewHolder();
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_suoshu = convertView.findViewById(R.id.tv_suoshu);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_zhenggai = convertView.findViewById(R.id.tv_zhenggai);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(getList().get(position).getHiddenDangerContentName());
        holder.tv_suoshu.setText(getList().get(position).getHiddenDangerAttachName());
        holder.tv_time.setText(getList().get(position).getImproveDateFmt());
        holder.tv_zhenggai.setText(getList().get(position).getImproveStatusName());
        // getThisWorkOrder returns a Boolean; a null value counts as false, so the marker shows
        // only for true.
        if (getList().get(position).getThisWorkOrder() != null && getList().get(position).getThisWorkOrder()) {
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
        }

        // The divider under a row is hidden only for the last item, so none appears below the
        // final record.
        if (getList() != null && ((getList().size() - 1) == position)) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tv_type;//安全隐患类型
        TextView tv_suoshu;//隐患所属
        TextView tv_time;//整改完成时间
        TextView tv_zhenggai;//整改完成状态
        ImageView iv;
        View view;

    }
}
