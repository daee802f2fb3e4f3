/*
 * Shows a list of stations that the user can expand or collapse, one row per
 * EmpSampleDetailMaterialMany. The row title is the station name. Expanded rows show that
 * station's materials in a nested list driven by QueriesSampleManyCompanySubAdapter. Each item's
 * isHide flag is the only expand state. Tapping the header flips the flag and redraws the whole
 * list, so the next createView pass shows or hides the nested list and swaps the arrow icon.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterialMany;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class QueriesSampleManyCompanyAdapter extends MyBaseAdapter<EmpSampleDetailMaterialMany> {
    public QueriesSampleManyCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // Uses the view-holder pattern: child views are looked up once when a row is inflated, and
        // the holder is stored as the view's tag so recycled rows reuse it.
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_queries_sample_many_company, null);
            }else{
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_queries_sample_many_company, null);
            }
            holder = new ViewHolder();
            holder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            holder.vTopLine = convertView.findViewById(R.id.vTopLine);
            holder.rlStation = (RelativeLayout) convertView.findViewById(R.id.rlStation);
            holder.tvStation = (TextView) convertView.findViewById(R.id.tvStation);
            holder.imgStation = (ImageView) convertView.findViewById(R.id.imgStation);
            holder.vLine = convertView.findViewById(R.id.vLine);
            holder.lv = (ListViewForScrollView) convertView.findViewById(R.id.lv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The top divider is hidden only for position 0, so dividers appear between rows and never
        // above the first one. Both branches set visibility because a recycled view may come from
        // either kind of row.
        if (position == 0) {
            holder.vTopLine.setVisibility(View.GONE);
        } else {
            holder.vTopLine.setVisibility(View.VISIBLE);
        }
        final EmpSampleDetailMaterialMany bean = getList().get(position);
        holder.tvStation.setText(bean.stationName);
        // isHide true means collapsed: the nested list and its separator are GONE and the down
        // arrow shows. Otherwise the list is shown with the up arrow.
        if (bean.isHide) {
            holder.lv.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.GONE);
            holder.imgStation.setImageResource(R.mipmap.down_arrow_666666);
        } else {
            holder.lv.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);
            holder.imgStation.setImageResource(R.mipmap.up_arrow_666666);
            // A fresh sub-adapter is built and filled from bean.empSampleDetailMaterials on every
            // bind of an expanded row. Collapsed rows skip this, so a hidden nested list keeps
            // whatever adapter it last had.
            QueriesSampleManyCompanySubAdapter adapter = new QueriesSampleManyCompanySubAdapter(mContext);
            holder.lv.setAdapter(adapter);
            adapter.addListBottom(bean.empSampleDetailMaterials);
        }
        // The listener is set again on every bind so that a recycled row's header acts on the bean
        // now at this position, not the one it showed before.
        holder.rlStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, QueriesSampleManyCompanyAdapter.class);
                // Flipping the flag alone changes nothing on screen. notifyDataSetChanged makes
                // the list call createView again, and that is where the new state is drawn.
                bean.isHide = !bean.isHide;
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        // Registering a listener makes itemAll clickable. Its body only runs the MethodInfo
        // enter/end pair.
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, QueriesSampleManyCompanyAdapter.class);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once at inflation; lv is the nested material list.
     */
    public class ViewHolder {
        LinearLayout itemAll;
        View vTopLine;
        RelativeLayout rlStation;
        TextView tvStation;
        ImageView imgStation;
        View vLine;
        ListViewForScrollView lv;
    }
}
