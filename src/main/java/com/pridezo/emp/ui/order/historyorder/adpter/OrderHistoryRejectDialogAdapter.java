/*
 * Lists the reject types for a selection dialog and highlights the single row whose position
 * matches the stored selection index. Each bind first applies the default grey background and text
 * colour, then overrides both with the highlight style for the selected row. Callers read and
 * change the selection through the getter and setter.
 */
package com.pridezo.emp.ui.order.historyorder.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.historyorder.enums.OrderHistoryRejectType;

public class OrderHistoryRejectDialogAdapter extends MyBaseAdapter<OrderHistoryRejectType> {


    /**
     * A value of -1 means nothing is selected, because adapter positions start at 0 and so no row
     * can match it.
     */
    private int mSelectPosition = -1;


    public OrderHistoryRejectDialogAdapter(Context context) {
        super(context);
    }

    public int getmSelectPosition() {
        return mSelectPosition;
    }

    /**
     * This only stores the index. Rows pick up the new highlight the next time they are bound.
     */
    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_dialog_order_histroy_reject, null);
            convertView.setTag(hodler);
            hodler.item_dialog_order_history_reject = (TextView) convertView.findViewById(R.id.item_dialog_order_history_reject);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // The label comes from the enum constant's str field.
        hodler.item_dialog_order_history_reject.setText(list.get(position).str);
        // The default style is applied on every bind so that a recycled row that was highlighted
        // before returns to grey when it is no longer the selected position.
        hodler.item_dialog_order_history_reject.setBackgroundResource(R.drawable.shape_bg_sold_f1f0f0);
        hodler.item_dialog_order_history_reject.setTextColor(mContext.getResources().getColor(R.color.color_969696));
        if (position == mSelectPosition) {
            hodler.item_dialog_order_history_reject.setBackgroundResource(R.drawable.shape_bg_solid_1a00a0d2);
            hodler.item_dialog_order_history_reject.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }
        return convertView;
    }

    class ViewHodler {

        TextView item_dialog_order_history_reject;

    }


}
