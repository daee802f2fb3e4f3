/*
 * Binds one list row per EmpSvcMeterReadInfoPo, showing meter code and description, grade, three
 * readings and a grid of reading photos. createView inflates item_lv_normal_table only when there
 * is no view to reuse, caches its children in a ViewHolder kept as the view's tag, and rebinds
 * every field from getList().get(position) on each call. The photo block and the card-meter rows
 * get their visibility set on every call, because reused views keep the last row's state.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class OrderDetailNormalTableAdapter extends MyBaseAdapter<EmpSvcMeterReadInfoPo> {
    /**
     * Not used for binding: each bind with images gives its grid its own OrderMeterIconAdapter.
     */
    OrderMeterIconAdapter orderMeterIconAdapter = new OrderMeterIconAdapter(mContext);

    /**
     * Field initializers run after super(context), so the icon adapter field above sees mContext
     * as the base constructor left it.
     */
    public OrderDetailNormalTableAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with a null root, so the view is not attached here; inflater is typed
            // LayoutInflater, so a non-null one always passes the instanceof test.
            convertView = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_normal_table, null) : inflater.inflate(R.layout.item_lv_normal_table, null);
            holder = new ViewHolder();
            holder.gv1 = (GridView) convertView.findViewById(R.id.gv1);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_bencidushu = (TextView) convertView.findViewById(R.id.tv_bencidushu);
            holder.tv_elecMeterRemainVolume = (TextView) convertView.findViewById(R.id.tv_elecMeterRemainVolume);
            holder.tv_elecMeterBase = (TextView) convertView.findViewById(R.id.tv_elecMeterBase);
            holder.rly_icon = (RelativeLayout) convertView.findViewById(R.id.rly_icon);
            holder.relat_elecMeterRemainVolume=(RelativeLayout) convertView.findViewById(R.id.relat_elecMeterRemainVolume);
            holder.relat_elecMeterBase=(RelativeLayout) convertView.findViewById(R.id.relat_elecMeterBase);
            // The tag carries the holder, so later calls with this view skip the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Photos are shown only for a non-null, non-empty image list; otherwise the whole rly_icon
        // block is hidden.
        if (getList().get(position).getSvcMeterReadImages() != null && getList().get(position).getSvcMeterReadImages().size() > 0) {
            // This local shadows the field of the same name, so the grid gets a new adapter
            // holding only this row's images.
            OrderMeterIconAdapter orderMeterIconAdapter = new OrderMeterIconAdapter(mContext);
            orderMeterIconAdapter.setList(getList().get(position).getSvcMeterReadImages());
            holder.gv1.setAdapter(orderMeterIconAdapter);
            holder.rly_icon.setVisibility(View.VISIBLE);
        } else {
            holder.rly_icon.setVisibility(View.GONE);
        }

        holder.tv_type.setText(getList().get(position).getMeterDescCodeNo() + ":" + getList().get(position).getMeterDesc());
        holder.tv_num.setText(getList().get(position).getRealSteelGrade());
        // Each reading is turned into text by concatenation with "", which keeps setText from
        // reading an int as a resource id.
        holder.tv_bencidushu.setText("" + getList().get(position).getMechanicalMeterBase());
        holder.tv_elecMeterRemainVolume.setText("" + getList().get(position).getElecMeterRemainVolume());
        holder.tv_elecMeterBase.setText("" + getList().get(position).getElecMeterBase());
        // Only the CARD type shows remaining volume and base. Calling equals on the constant's
        // code sends a null meter type to the hidden branch.
        if (MeterType.CARD.getCode().equals(getList().get(position).getMeterType())){
            holder.relat_elecMeterRemainVolume.setVisibility(View.VISIBLE);
            holder.relat_elecMeterBase.setVisibility(View.VISIBLE);
        }else {
            holder.relat_elecMeterRemainVolume.setVisibility(View.GONE);
            holder.relat_elecMeterBase.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_type, tv_num, tv_bencidushu;
        GridView gv1;
        RelativeLayout rly_icon,relat_elecMeterRemainVolume,relat_elecMeterBase;
        TextView tv_elecMeterRemainVolume, tv_elecMeterBase;
    }

}
