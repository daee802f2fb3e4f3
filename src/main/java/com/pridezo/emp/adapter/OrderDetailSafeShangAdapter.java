/*
 * Binds each hidden-danger record from the list kept by MyBaseAdapter into a row inflated from
 * item_elv_order_safe_child, reusing recycled rows through a ViewHolder stored as the view's tag.
 * Each row shows four text fields, a marker icon for records flagged for this work order, and a
 * divider on every row except the last.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class OrderDetailSafeShangAdapter extends MyBaseAdapter<EmpSvcHiddenDangerInfoPo> {


    public OrderDetailSafeShangAdapter(Context context) {
        super(context);
    }

    /**
     * A new row is inflated and its child views are looked up once, while a recycled row supplies
     * them from its tag. Every field below is therefore set on each call, so values left from an
     * earlier position are cleared.
     */
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // LayoutInflater.from returns a LayoutInflater, so for any non-null inflater this test
            // is false and the instrumented inflate below is the one that runs.
            if (!(mInflater instanceof LayoutInflater)) {
                convertView = mInflater.inflate(R.layout.item_elv_order_safe_child, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(mInflater, R.layout.item_elv_order_safe_child, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_suoshu = (TextView) convertView.findViewById(R.id.tv_suoshu);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_zhenggai = (TextView) convertView.findViewById(R.id.tv_zhenggai);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_type.setText(getList().get(position).getHiddenDangerContentName());
        viewHolder.tv_suoshu.setText(getList().get(position).getHiddenDangerAttachName());
        viewHolder.tv_time.setText(getList().get(position).getImproveDateFmt());
        viewHolder.tv_zhenggai.setText(getList().get(position).getImproveStatusName());
        // getThisWorkOrder is a Boolean, and the null check keeps a missing flag from being
        // unboxed. A null flag counts as false and hides the icon.
        if (getList().get(position).getThisWorkOrder() != null && getList().get(position).getThisWorkOrder()) {
            viewHolder.iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv.setVisibility(View.GONE);
        }

        // Hides the divider under the last row only. For example, with 3 items only position 2 has
        // it hidden.
        if (getList() != null && getList().size() - 1 == position) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_type;
        TextView tv_suoshu;
        TextView tv_time;
        TextView tv_zhenggai;
        ImageView iv;
        View view;
    }
}
