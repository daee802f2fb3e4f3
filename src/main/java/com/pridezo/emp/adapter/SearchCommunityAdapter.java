/*
 * Lists community search results as one text line per entry. The tag given at construction picks
 * which field each row shows: tag "0" shows the community name and tag "1" shows the building
 * name.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BlueCardCommunityInfoBean;

public class SearchCommunityAdapter extends MyBaseAdapter<BlueCardCommunityInfoBean> {
    /**
     * Compared with equals on every bind, so it must not be null. Any value other than "0" or "1"
     * leaves the row's text as it was, which for a recycled row is the text it last showed.
     */
    private String tag;

    public SearchCommunityAdapter(Context context, String tag) {
        super(context);
        this.tag=tag;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_customer_search_community, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater,
                        R.layout.item_lv_customer_search_community, null);
            }
            holder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (tag.equals("0")){
            // Prefixing the empty string turns a null name into the text "null" instead of
            // throwing.
            holder.tv_adress.setText(""+getList().get(position).getCommunityName());
        }else if (tag.equals("1")){
            holder.tv_adress.setText(""+getList().get(position).getBuildingName());
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tv_adress;

    }
}
