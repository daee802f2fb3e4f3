/*
 * Lists hidden-danger records as rows of a title and a delete control, taking each title from the
 * record's danger info content string. A delete tap is passed, with the row position, to the
 * listener set through setHiddenTroubleImageHiddenAdapterListener. Removing the item is left to
 * that listener.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class HiddenTroubleImageHiddenAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderWithImages> {
    /**
     * Null until set; delete taps are ignored while it is null.
     */
    private HiddenTroubleImageHiddenAdapterListener mListener;

    public HiddenTroubleImageHiddenAdapter(Context context) {
        super(context);
    }

    public void setHiddenTroubleImageHiddenAdapterListener(HiddenTroubleImageHiddenAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hidden_trouble_image_hidden, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.item_hidden_trouble_image_hidden_delete = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_delete);
            holder.item_hidden_trouble_image_hidden_title = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_title);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A record without danger info shows an empty title, which also clears any text left on a
        // reused view.
        if (list.get(position).getDangerInfo() != null) {
            holder.item_hidden_trouble_image_hidden_title.setText(list.get(position).getDangerInfo().getHiddenDangerContentString());
        } else {
            holder.item_hidden_trouble_image_hidden_title.setText("");
        }

        // A new click listener replaces the old one on each call, so the reused delete view
        // reports this call's position.
        holder.item_hidden_trouble_image_hidden_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.detele(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView item_hidden_trouble_image_hidden_delete, item_hidden_trouble_image_hidden_title;
    }


    /**
     * Receives delete taps as the position of the tapped row, which is the list index at the time
     * the row was built.
     */
    public interface HiddenTroubleImageHiddenAdapterListener {
        void detele(int position);
    }
}
