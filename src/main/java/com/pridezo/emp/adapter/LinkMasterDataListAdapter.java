/*
 * Binds master data rows, each with a read-only checkbox, name, phone and address, and draws
 * dividers according to the row's position. The checkbox shows each item's isCheck state, so
 * selection is changed in the data and then shown again on the next bind.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.LinkMasterDataListBean;

public class LinkMasterDataListAdapter extends MyBaseAdapter<LinkMasterDataListBean> {
    public LinkMasterDataListAdapter(Context c) {
        super(c);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;

        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_link_master_data_list,
                    null);
            mHolder = new ViewHolder();
            mHolder.cb_user = (CheckBox) convertView.findViewById(R.id.cb_user);
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            mHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            mHolder.view_divider = convertView.findViewById(R.id.view_divider);
            mHolder.view_divider_top = convertView.findViewById(R.id.view_divider_top);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The checkbox ignores taps, so selection must change the item's check flag, and the box
        // only mirrors that flag.
        mHolder.cb_user.setClickable(false);

        LinkMasterDataListBean item = getItem(position);
        mHolder.cb_user.setChecked(item.isCheck());
        mHolder.tv_name.setText(item.getName());
        mHolder.tv_phone.setText(item.getPhoneNumber());
        mHolder.tv_address.setText(item.getAddress());

        // The top divider shows only on the first row, and the bottom divider is hidden on the
        // last; for example, with three items, row 0 shows the top divider and row 2 hides the
        // bottom one.
        if (position == 0) {
            mHolder.view_divider_top.setVisibility(View.VISIBLE);
        } else {
            mHolder.view_divider_top.setVisibility(View.GONE);
        }

        // With a single item, row 0 both shows the top divider and hides the bottom one.
        if (position + 1 == getList().size()) {
            mHolder.view_divider.setVisibility(View.GONE);
        } else {
            mHolder.view_divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        RelativeLayout rl_master_data_item_root;
        CheckBox cb_user;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;

        View view_divider;
        View view_divider_top;

    }
}
