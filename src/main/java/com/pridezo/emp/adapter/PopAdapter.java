/*
 * Lists service stations by name and highlights the one whose name equals the string passed to
 * setIndex, showing its tick icon. The row binding lives in the static bindName so that
 * PopCompanyAdapter and subclasses reuse the same layout and highlight rule with a different name
 * source.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 服务站弹窗列表：setIndex 给出的服务站名高亮并打勾
 */
public class PopAdapter extends MyBaseAdapter<SvcStationStoragePo> {

    /**
     * A name to match, not a position; null highlights no row.
     */
    private String mIndex;

    public PopAdapter(Context context) {
        super(context);
    }

    /**
     * Refreshes at once so the highlight moves without a new data set.
     */
    public void setIndex(String stationName) {
        mIndex = stationName;
        notifyDataSetChanged();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        return bindName(mContext, convertView, parent, getItem(position).getStationName(), mIndex);
    }

    /** Fills item_station_2 with a name, highlighted and ticked when it equals the chosen one. */
    static View bindName(Context context, View convertView, ViewGroup parent, String name, String chosen) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_station_2, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.station_name);
        ImageView ivChoose = (ImageView) convertView.findViewById(R.id.img_ad_choose);
        // A null name is never selected, even when chosen is also null. For example, name "A" with
        // chosen "A" gets color_00a2d0 and the tick, and any other name gets color_585858 and no
        // tick.
        boolean selected = name != null && name.equals(chosen);
        tvName.setText(name);
        // Both color and tick visibility are set on every call because a recycled row keeps the
        // previous row's state.
        tvName.setTextColor(context.getResources().getColor(selected ? R.color.color_00a2d0 : R.color.color_585858));
        ivChoose.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
