/*
 * Lists material stock for one station and, when the host activity's flagstock is 1, lets the user
 * tick rows to build a material order. Each tap copies the current item into a StockInventoryBean
 * and flips the item's isCheck flag. It then passes the bean and the station name to
 * MaterialOrderImp, asks the activity to refresh its material count, and redraws the list so the
 * tick icon follows isCheck. Station name and id must be set through the setters before any tap,
 * since both are copied into each bean.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.ui.workbench.MyStockIsManyCompanyNoActivity;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.utils.StringUtil;

import java.math.BigDecimal;

public class MyStockSelectAdapter extends MyBaseAdapter<MaterialStockInfo> {
    private String stationName;
    private Integer stationId;
    MyStockIsManyCompanyNoActivity activity;

    public MyStockSelectAdapter(Context context) {
        super(context);
        // The context is cast to MyStockIsManyCompanyNoActivity, so this adapter can only be built
        // from that activity; any other context throws ClassCastException here.
        activity = (MyStockIsManyCompanyNoActivity) context;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    class ViewHolder {
        TextView tv_meterialName;
        TextView tv_meterialNum;
        TextView tv_channceName;
        ImageView checkBox_stock;
        RelativeLayout relat_main;
        View line;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                view = inflater.inflate(R.layout.stock_list_item, null);
            } else {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.stock_list_item, null);
            }
            holder.tv_meterialName = (TextView) view.findViewById(R.id.tv_materialName);
            holder.tv_meterialNum = (TextView) view.findViewById(R.id.tv_materialNum);
            holder.tv_channceName = (TextView) view.findViewById(R.id.tv_channceName);
            holder.checkBox_stock = (ImageView) view.findViewById(R.id.checkBox_stock);
            holder.relat_main = (RelativeLayout) view.findViewById(R.id.relat_main);
            holder.line = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final MaterialStockInfo item = getItem(position);
        holder.tv_meterialName.setText(item.materialNo + "  " + item.materialName);
        // Code and name are joined by two spaces, and a unit name, when present, is appended to
        // the count the same way: a count of 10 with unit "m" shows "10  m".
        String materialCount = item.stockCount + "";
        if (item.unitName != null) {
            materialCount += "  " + item.unitName;
        }
        holder.tv_meterialNum.setText(materialCount);
        // The channel mark line is shown only for a non-empty mark and hidden otherwise, so a
        // recycled row never shows an old mark.
        if (!StringUtil.isEmpty(item.maintenanceChannelMark)) {
            holder.tv_channceName.setText(item.maintenanceChannelMark);
            holder.tv_channceName.setVisibility(View.VISIBLE);
        } else {
            holder.tv_channceName.setVisibility(View.GONE);
        }
        // Zero or positive stock gets #585858, and only negative stock gets #6CD2B0, unlike
        // MyStockAdapter, where zero takes the second colour.
        if (item.stockCount.compareTo(new BigDecimal(0)) != -1) {
            holder.tv_meterialNum.setTextColor(Color.parseColor("#585858"));
        } else {
            holder.tv_meterialNum.setTextColor(Color.parseColor("#6CD2B0"));
        }
        holder.relat_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyStockSelectAdapter.class);
                // Unless flagstock is 1, a tap does nothing beyond the MethodInfo calls; the item
                // is read again through getItem(position) at tap time.
                if (activity.flagstock == 1) {
                    StockInventoryBean bean = new StockInventoryBean();
                    bean.stockCount = getItem(position).stockCount;
                    bean.stockInventoryId = getItem(position).stockInventoryId;
                    bean.storageLocationId = getItem(position).storageLocationId;
                    bean.materialNo = getItem(position).materialNo;
                    bean.materialId = getItem(position).materialId;
                    bean.materialName = getItem(position).materialName;
                    bean.maintenanceChannelMark = getItem(position).maintenanceChannelMark;
                    bean.storageLocationType = 2;
                    bean.storageType = 2;
                    bean.unitName = getItem(position).unitName;
                    bean.decimalScale = getItem(position).decimalScale;
                    bean.stationId = stationId;
                    bean.stationName = stationName;
                    // Ticking sets applyCount to 1 and unticking sets it to 0; the bean is sent to
                    // MaterialOrderImp in both cases.
                    if (getItem(position).isCheck) {
                        getItem(position).isCheck = false;
                        bean.applyCount = new BigDecimal(0);
                    } else {
                        bean.applyCount = new BigDecimal(1);
                        getItem(position).isCheck = true;
                    }
                    MaterialOrderImp.getInstance().addMaterialList(bean, stationName);
                    activity.setMaterialNum();
                    // Redraws every row so the tick icon is rebuilt from the new isCheck value.
                    notifyDataSetChanged();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // The icon is chosen from isCheck on every bind, so the tick state lives in the item data
        // rather than in the row view.
        if (item.isCheck) {
            holder.checkBox_stock.setImageResource(R.mipmap.ic_pitch_on);
        } else {
            holder.checkBox_stock.setImageResource(R.mipmap.ic_select_off);
        }
        // flagstock 0 hides the tick icon and any other value shows it, though taps only act when
        // flagstock is 1.
        if (activity.flagstock == 0) {
            holder.checkBox_stock.setVisibility(View.GONE);
        } else {
            holder.checkBox_stock.setVisibility(View.VISIBLE);
        }
        // The last row has no divider and a name width of 105dp, while other rows get 125dp; both
        // are set on each bind because rows are recycled.
        if (getCount() - 1 == position) {
            holder.line.setVisibility(View.GONE);
            holder.tv_meterialName.setWidth(SizeUtil.dp2px(105f));
        } else {
            holder.tv_meterialName.setWidth(SizeUtil.dp2px(125f));
            holder.line.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
