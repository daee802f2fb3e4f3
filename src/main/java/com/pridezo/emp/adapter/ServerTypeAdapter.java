/*
 * Lists service big classes as a vertical menu with one highlighted row. setPositionSelect stores
 * the chosen index. createView compares each row with that index. The chosen row gets the
 * indicator line, a white background and accent text. Every other row hides the line and uses
 * muted colours. Changing the selection does not redraw the list, so the caller must refresh it.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceBigClassPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class ServerTypeAdapter extends MyBaseAdapter<EmpSvcServiceBigClassPo> {
    /**
     * Starts at 0, so the first row is highlighted before anything is chosen. There is no range
     * check: an index outside the list highlights no row.
     */
    private int sPosition = 0;

    public ServerTypeAdapter(Context context) {
        super(context);
    }

    public void setPositionSelect(int position) {
        sPosition = position;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater layoutInflater=LayoutInflater.from(mContext);
            if(layoutInflater instanceof LayoutInflater){
                convertView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_material_type, null);
            }else{
                convertView = layoutInflater.inflate(R.layout.item_material_type, null);
            }
            holder.viewLine = convertView.findViewById(R.id.viewLine);
            holder.tv_materialType = (TextView) convertView.findViewById(R.id.material_type);
            holder.bg_select = (LinearLayout) convertView.findViewById(R.id.bg_select);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The category name is taken from the list item for this position.
        EmpSvcServiceBigClassPo item = getList().get(position);
        holder.tv_materialType.setText(item.getBigClassName());
        // Both branches set all three attributes, so a recycled row never keeps the previous row's
        // highlight.
        if (position == sPosition) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_materialType.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.sr_window_background));
            holder.tv_materialType.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }

        return convertView;
    }

    /**
     * Caches the row background, the indicator line and the name text.
     */
    class ViewHolder {
        LinearLayout bg_select;
        View viewLine;
        TextView tv_materialType;
    }

}
