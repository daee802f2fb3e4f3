/*
 * Renders a list of string labels in which one row at a time is highlighted. setPositionSelect
 * stores the highlighted index, and createView compares each row's position against it: the
 * matching row shows its line view, a white background and primary-coloured text, and every other
 * row hides the line and uses the window background and grey text. Rows reuse convertView, and the
 * found child views are cached in a ViewHolder kept in the view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * Description : 物料类型Adapter
 */
public class MaterialTypeAdapter extends MyBaseAdapter<String> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setPositionSelect is called.
     */
    private int sPosition = 0;

    public MaterialTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the index, so rows already on screen keep their old look until createView draws
     * them again.
     */
    public void setPositionSelect(int position) {
        sPosition = position;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up child views only for a new row; recycled rows get their holder back
        // from the tag and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_material_type, null);
            holder.viewLine = convertView.findViewById(R.id.viewLine);
            holder.tv_materialType = (TextView) convertView.findViewById(R.id.material_type);
            holder.bg_select = (LinearLayout) convertView.findViewById(R.id.bg_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_materialType.setText(getItem(position));

        // Both branches set all three properties, so a recycled row never keeps the highlight of
        // the position it showed before.
        if (position == sPosition) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_materialType.setTextColor(mContext.getResources().getColor(R.color.color_primary));
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.sr_window_background));
            holder.tv_materialType.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }

        return convertView;
    }

    class ViewHolder {
        LinearLayout bg_select;
        View viewLine;
        TextView tv_materialType;
    }
}
