/*
 * Lists hidden-danger content types (SvcHiddenDangerContentPo) as selectable rows, showing each
 * item's hidden type. One position at a time is drawn as selected, with a white background and
 * blue text. The selection is an index held by the adapter and set from outside through
 * setPositionSelect; it is read only while rows are drawn.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class RectificationeasureTypeAdapter extends MyBaseAdapter<SvcHiddenDangerContentPo> {
    /**
     * Index of the highlighted row. It defaults to 0, so the first row shows as selected until a
     * caller sets another index.
     */
    private int sPosition = 0;

    public RectificationeasureTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the index. Rows repaint when the list redraws them, e.g. after the caller calls
     * notifyDataSetChanged. An index outside the list highlights no row.
     */
    public void setPositionSelect(int positionSelect) {
        this.sPosition = positionSelect;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        View contentView = null;
        ViewHolder mAccessoriesItemHolder;
        if (convertView == null) {
            mAccessoriesItemHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                contentView = inflater.inflate(R.layout.accessories_type_item, null);
            }else{
                contentView = XMLParseInstrumentation.inflate(inflater, R.layout.accessories_type_item, null);
            }

            mAccessoriesItemHolder.viewLine = contentView.findViewById(R.id.viewLine);
            // The divider is hidden once at inflation; no bind path shows it again, so recycled
            // rows keep it hidden.
            mAccessoriesItemHolder.viewLine.setVisibility(View.GONE);
            mAccessoriesItemHolder.tv_accessoriesType = (TextView) contentView.findViewById(R.id.accessories_type);
            mAccessoriesItemHolder.bg_select = (LinearLayout) contentView.findViewById(R.id.bg_select);
            contentView.setTag(mAccessoriesItemHolder);
        } else {
            contentView = convertView;
            mAccessoriesItemHolder = (ViewHolder) contentView.getTag();
        }
        SvcHiddenDangerContentPo item = getItem(position);
        // For a null item the text is not set, so a recycled row keeps its previous label.
        if (item != null) {
            mAccessoriesItemHolder.tv_accessoriesType.setText(item.getHiddenType());
        }
        // Both branches set background and text colour, so a recycled row that was selected is
        // reset when it shows an unselected position.
        if (position == sPosition) {
            mAccessoriesItemHolder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mAccessoriesItemHolder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            mAccessoriesItemHolder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.sr_window_background));
            mAccessoriesItemHolder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }
        return contentView;

    }

    class ViewHolder {
        View viewLine;
        TextView tv_accessoriesType;
        LinearLayout bg_select;
    }
}
