/*
 * Fills a selection dialog list with hidden-danger records, one row per
 * SvcHiddenDangerInfoOrderWithImages, showing the danger content and the find date. createView
 * uses the convertView and ViewHolder pattern: a new row is inflated and its holder stored as the
 * view tag, while a recycled row reuses the tagged holder. Each row's background and text colours
 * follow the item's isSelecte() flag, so changing that flag and redrawing the rows moves the
 * highlight.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

public class HiddenTroubleSelecteDialogAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderWithImages> {
    public HiddenTroubleSelecteDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with a null root means the layout_ attributes on the item's root element
            // are not applied from any parent.
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_hidden_trouble_selecte_dialog, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater,
                        R.layout.item_hidden_trouble_selecte_dialog, null);
            }
            // The holder is tagged before its fields are set. This works because the tag holds the
            // same object reference that is filled in on the next lines.
            convertView.setTag(holder);
            holder.item_hidden_trouble_selecte_dialog_title = (TextView) convertView.findViewById(R.id.item_hidden_trouble_selecte_dialog_title);
            holder.item_hidden_trouble_selecte_dialog_time = (TextView) convertView.findViewById(R.id.item_hidden_trouble_selecte_dialog_time);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // list comes from MyBaseAdapter. The item and its getDangerInfo() must be non-null, or the
        // following setText calls throw.
        SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = list.get(position);
        holder.item_hidden_trouble_selecte_dialog_title.setText(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString());
        holder.item_hidden_trouble_selecte_dialog_time.setText(DateUtil.getFormatDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getFindDate(),
                "yyyy.MM.dd"));
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the other state's styling.
        if (svcHiddenDangerInfoOrderWithImages.isSelecte()) {
            convertView.setBackgroundResource(R.drawable.shape_bg_solid_1a00a0d2);
            holder.item_hidden_trouble_selecte_dialog_title.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            holder.item_hidden_trouble_selecte_dialog_time.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            convertView.setBackgroundResource(R.drawable.shape_bg_sold_f1f0f0);
            holder.item_hidden_trouble_selecte_dialog_title.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            holder.item_hidden_trouble_selecte_dialog_time.setTextColor(mContext.getResources().getColor(R.color.color_969696));
        }
        return convertView;
    }

    class ViewHolder {
        /**
         * 隐患标题
         */
        TextView item_hidden_trouble_selecte_dialog_title;
        /**
         * 隐患发现时间
         */
        TextView item_hidden_trouble_selecte_dialog_time;
    }
}
