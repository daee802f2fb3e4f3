/*
 * Binds each image-history entry into a row with its title and a right-hand text that depends on
 * that title. A title equal to "安检工单" shows "查看" when it has images and nothing otherwise. Every
 * other title shows its image count. Recycled rows reuse a holder stored as the view tag.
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
import com.pridezo.emp.ui.order.historyorder.bean.ImageHistoryBean;

public class ImageListHistoryAdapter extends MyBaseAdapter<ImageHistoryBean> {


    public ImageListHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_image_list_history, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.item_image_list_history_num = (TextView) convertView.findViewById(R.id.item_image_list_history_num);
            holder.item_image_list_history_title = (TextView) convertView.findViewById(R.id.item_image_list_history_title);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item_image_list_history_title.setText(list.get(position).getTitle());

        // For this title the row shows no count: a null or empty image list gives empty text, and
        // any images give "查看".
        if ("安检工单".equals(list.get(position).getTitle())) {
            if(list.get(position).getImageList()==null||list.get(position).getImageList().size()==0){
                holder.item_image_list_history_num.setText("");
            }else{
                holder.item_image_list_history_num.setText("查看");
            }

        } else {
            // Other titles show the count followed by "张", so three images give "3张" and a null
            // list gives "0张".
            String num = list.get(position).getImageList() != null ? list.get(position).getImageList().size()+"张" : 0 + "张";
            holder.item_image_list_history_num.setText(num);
        }

        return convertView;
    }

    /**
     * Caches the row's two text views so rebinding a recycled row needs no view lookups.
     */
    class ViewHolder {
        TextView item_image_list_history_num, item_image_list_history_title;
    }
}
