/*
 * Fills each row of a list of security-check records with the hazard content, who must rectify it,
 * the rectification deadline and whether it has been rectified. A row is built once from
 * item_elv_order_safe_child, and later calls reuse it through a ViewHolder stored as the view's
 * tag. Data for each position is read from the list that MyBaseAdapter returns through getList().
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SecurityCheckVo;

public class SecurityCheckVoAdapter extends MyBaseAdapter<SecurityCheckVo>{
    /**
     * Caches the row's child views so that a reused row skips the findViewById lookups.
     */
    public class ViewHolder {
        TextView tv_type;
        TextView tv_suoshu;
        TextView tv_time;
        TextView tv_zhenggai;
        ImageView iv;
        View view;
    }
    public SecurityCheckVoAdapter(Context mContext) {
        super(mContext);
    }
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // LayoutInflater.from returns a LayoutInflater, so this test holds and inflation goes
            // through XMLParseInstrumentation.inflate.
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_elv_order_safe_child, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_elv_order_safe_child, null);
            }
            holder = new ViewHolder();
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_suoshu = convertView.findViewById(R.id.tv_suoshu);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_zhenggai = convertView.findViewById(R.id.tv_zhenggai);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.view = convertView.findViewById(R.id.view);
            // The else branch reads this tag back and casts it, so every row built here must carry
            // a ViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is hidden on every row this adapter binds.
        holder.iv.setVisibility(View.GONE);

        holder.tv_type.setText(getList().get(position).getHiddenDangerContent());
        // An attach value of "1" shows 公司改, and any other value shows 用户改.
        if(getList().get(position).getHiddenDangerAttach().equals("1")){
            holder.tv_suoshu.setText("公司改");
        }else{
            holder.tv_suoshu.setText("用户改");
        }
        holder.tv_time.setText(getList().get(position).getLimitChangeDate());
        // An improve status of "0" shows 未整改, and any other value shows 已整改.
        if(getList().get(position).getImproveStatus().equals("0")){
            holder.tv_zhenggai.setText("未整改");
        }else{
            holder.tv_zhenggai.setText("已整改");
        }
        // Only the last row hides its divider. For example, with 5 items, position 4 hides it and
        // positions 0 to 3 show it. Both branches set visibility, so a reused row does not keep
        // the state of its earlier position.
        if (getList() != null && getList().size() - 1 == position ) {
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
