/*
 * Adapter for a card list. Each row is inflated once from the card layout. Its checkbox and three
 * text views are found and kept in a holder stored as the view's tag. A recycled row reuses that
 * holder instead of searching the view tree again. createView sets no content from the BaseEntity
 * items, so the shown values come from the layout.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BaseEntity;

public class SendCardManagerAdapter extends MyBaseAdapter<BaseEntity> {
    public SendCardManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // The holder is filled only for new views. Recycled views return theirs through getTag.
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            if(layoutInflater instanceof LayoutInflater){
                convertView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_scm_send_card_manager, null);
            }else{
                convertView = layoutInflater.inflate(R.layout.item_scm_send_card_manager, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.checkBox_card = convertView.findViewById(R.id.checkBox_card);
            viewHolder.tv_CardCode = convertView.findViewById(R.id.tv_CardCode);
            viewHolder.tv_PhoneCode = convertView.findViewById(R.id.tv_PhoneCode);
            viewHolder.tv_Address = convertView.findViewById(R.id.tv_Address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Caches the row's checkbox and its card code, phone and address text views.
     */
    class ViewHolder {
        CheckBox checkBox_card;
        TextView tv_CardCode;
        TextView tv_PhoneCode;
        TextView tv_Address;
    }
}
