/*
 * Lists planned meter tasks, one row per building. Each row shows the community and building name
 * plus the finished and planned totals. A flag controls whether each row shows a close icon.
 * Tapping the icon only passes the row position to the callback given at construction, so removing
 * the data and refreshing the list is left to the caller. A divider view is hidden on the last
 * row.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MeterPlanedItemBean;

public class SelectedTaskAdapter extends MyBaseAdapter<MeterPlanedItemBean> {
    /**
     * Edit mode, which shows the close icons. setFlag does not refresh the list, so the caller
     * must call notifyDataSetChanged for the change to appear.
     */
    boolean flag=false;
    /**
     * Callback for close taps. It is called with no null check, so it must be supplied.
     */
    private delete delete;

    public SelectedTaskAdapter(Context context,delete delete) {
        super(context);
        this.delete=delete;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater layoutInflater=LayoutInflater.from(mContext);
            if(layoutInflater instanceof LayoutInflater){
                convertView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_lv_selected_task, null);
            }else{
                convertView = layoutInflater.inflate(R.layout.item_lv_selected_task, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.communityName = (TextView) convertView.findViewById(R.id.communityName);
            viewHolder.buildingFinishedTotal = (TextView) convertView.findViewById(R.id.buildingFinishedTotal);
            viewHolder.buildingPlanTotal = (TextView) convertView.findViewById(R.id.buildingPlanTotal);
            viewHolder.imgClose = (ImageView) convertView.findViewById(R.id.imgClose);
            viewHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Community and building names are joined with a single space.
        viewHolder.communityName.setText(getList().get(position).getCommunityName()+" "+getList().get(position).getBuildingName());
        viewHolder.buildingFinishedTotal.setText(getList().get(position).getBuildingFinishedTotal() + "");
        viewHolder.buildingPlanTotal.setText(getList().get(position).getBuildingPlanTotal() + "");

        if(flag==false){
            viewHolder.imgClose.setVisibility(View.GONE);
        }else{
            viewHolder.imgClose.setVisibility(View.VISIBLE);
        }
        // The listener is rebound on each bind, so a recycled row reports its current position,
        // not the one from its earlier use.
        viewHolder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectedTaskAdapter.class);
                delete.onDelete(position);
                MethodInfo.onClickEventEnd();
            }
        });

        // With 4 rows, only position 3 hides the divider. This check also runs on every bind
        // because rows are recycled.
        if(position==getList().size()-1){
            viewHolder.view.setVisibility(View.GONE);
        }else{
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView communityName;
        TextView buildingFinishedTotal;
        TextView buildingPlanTotal;
        ImageView imgClose;
        View view;
    }

    public interface delete {
        void onDelete( int position);
    }
}
