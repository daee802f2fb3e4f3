/*
 * Shows the list of top-level service categories and highlights one selected row. The selected row
 * gets a visible indicator line, a white background and blue text; every other row hides the line
 * and uses the window background and grey text. setPositionSelect only stores the index, so the
 * highlight moves when rows are next redrawn, for example after a data-set change notification.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class AccessoriesTypeAdapter extends MyBaseAdapter<ServiceBigClassBean> {

    /**
     * Starts at 0, so the first row is highlighted until another index is set; the index is not
     * range-checked, and a value past the last row highlights nothing.
     */
    private int sPosition = 0;

    public AccessoriesTypeAdapter(Context context) {
        super(context);
    }

    public void setPositionSelect(int position) {
        sPosition = position;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.accessories_type_item, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.accessories_type_item, null);
            }
            viewHolder.viewLine = convertView.findViewById(R.id.viewLine);
            viewHolder.tv_accessoriesType = (TextView) convertView.findViewById(R.id.accessories_type);
            viewHolder.bg_select = (LinearLayout) convertView.findViewById(R.id.bg_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ServiceBigClassBean bean = getItem(position);
        // A null item leaves the recycled row's old category name in place.
        if (bean != null) {
            viewHolder.tv_accessoriesType.setText(bean.big_class_name);
        }
        // Both branches set all three styles on every bind, because a recycled view may still
        // carry the highlight from another position.
        if (position == sPosition) {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.sr_window_background));
            viewHolder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }
        return convertView;
    }

    class ViewHolder {
        View viewLine;
        TextView tv_accessoriesType;
        LinearLayout bg_select;
    }
}
